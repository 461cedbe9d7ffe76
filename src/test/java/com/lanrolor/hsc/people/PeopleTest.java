package com.lanrolor.hsc.people;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.ContactListActivity;
import com.lanrolor.hsc.activity.MainActivity;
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
    protected ContactListActivity openContacts() {
        click(R.id.main_home_btn);
        View right = ((MainActivity) top()).getmCurrentFragment().getView().findViewById(R.id.title_bar_right);
        click(right);
        ContactListActivity contacts = open(ContactListActivity.class);
        waitFor("the contacts", () -> view(R.id.ll_list_Loading).getVisibility() == View.GONE);
        return contacts;
    }

    /** From the main screen: the me tab's row "权限管理". */
    protected RbacActivity openStaff() {
        click(R.id.main_me_btn);
        clickText("权限管理");
        return open(RbacActivity.class);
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

    /** Clicks the view showing the text, or the nearest of its parents that takes clicks. */
    protected void clickText(String text) {
        View v = find(top().getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Waits for a toast with this text (other screens' toasts may come after it). */
    protected void shows(String toast) {
        waitFor("a toast " + toast, () -> ShadowToast.showedToast(toast));
    }

    /** Picks an item of the list dialog on top. */
    protected void pick(int item) {
        Dialog dialog = dialog();
        assertNotNull("no list dialog", dialog);
        ListView items = dialog.findViewById(com.lanrolor.lib.R.id.lvContent);
        items.performItemClick(null, item, item);
        idle();
    }

    /** Confirms the alert dialog on top. */
    protected void confirm() {
        Dialog dialog = dialog();
        assertNotNull("no alert", dialog);
        dialog.findViewById(com.lanrolor.lib.R.id.btnPositive).performClick();
        idle();
    }

    /** The seed supplier's contact with this name in the server's state, or null. */
    protected static JsonObject storedContact(String name) {
        for (JsonElement e : server.rows("contacts", "10001")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account with this phone in the server's state, or null. */
    protected static JsonObject storedAccount(String phone) {
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Another phone: the app starts afresh, logged out, and logs in through the me tab with
     * these details (the main screen is then on top). Without waiting when it may fail.
     */
    protected void logInElsewhere(String phone, String password, boolean wait) {
        closeScreens();
        UserUtils.getInstance().logout(RuntimeEnvironment.getApplication());
        startApp();
        if (wait) {
            login(phone, password);
            return;
        }
        click(R.id.main_me_btn);
        click(R.id.btn_user_login);
        open(com.lanrolor.hsc.activity.account.LoginActivity.class);
        type(R.id.login_phone_number, phone);
        type(R.id.login_passwd, password);
        click(R.id.btn_user_login);
    }
}
