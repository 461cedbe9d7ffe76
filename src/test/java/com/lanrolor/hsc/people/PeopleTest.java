package com.lanrolor.hsc.people;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.ContactListActivity;
import com.lanrolor.hsc.activity.personal.RbacActivity;
import com.lanrolor.hsc.bean.ContactBean;
import com.lanrolor.hsc.util.UserUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Ways into the contact and staff screens, and finders for their rows. */
abstract class PeopleTest extends AppTest {

    /** From the main screen: the home tab's title bar "客户" opens the contact list, once loaded. */
    protected void openContacts() {
        click(R.id.main_home_btn);
        click(tabView(0, R.id.title_bar_right));
        open(ContactListActivity.class);
        waitFor("the contacts", () -> view(R.id.ll_list_Loading).getVisibility() == View.GONE);
    }

    /** From the main screen: the me tab's row "权限管理". */
    protected void openStaff() {
        click(R.id.main_me_btn);
        tap("权限管理");
        open(RbacActivity.class);
    }

    /** Names of the listed contacts, in list order. */
    protected List<String> contactNames() {
        ListView list = view(R.id.sticky_listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((ContactBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** The row view of the contact with this name, scrolled into sight. */
    protected View contactRow(String name) {
        int position = contactNames().indexOf(name);
        return ((View) row(view(R.id.sticky_listview), position).findViewById(R.id.name).getParent());
    }

    /** The list's row at the position, scrolled into sight. */
    protected View row(ListView list, int position) {
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    /** Waits for a toast with this text (other screens' toasts may come after it). */
    protected void shows(String toast) {
        waitFor("a toast " + toast, () -> ShadowToast.showedToast(toast));
    }

    /** The seed supplier's contact with this name in the server's state, or null. */
    protected static JsonObject storedContact(String name) {
        return find(server.rows("contacts", "10001"), "name", name);
    }

    /** The account with this phone in the server's state, or null. */
    protected static JsonObject storedAccount(String phone) {
        return find(server.state().getAsJsonArray("accounts"), "phone", phone);
    }

    /**
     * Another phone: the app starts afresh, logged out, and logs in through the me tab with
     * these details (the main screen is then on top). Without waiting when it may fail.
     */
    protected void logInElsewhere(String phone, String password, boolean wait) {
        closeScreens();
        UserUtils.getInstance().logout(RuntimeEnvironment.getApplication());
        startApp();
        sendLogin(phone, password);
        if (wait) {
            waitForClose();
        }
    }
}
