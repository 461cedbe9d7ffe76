/*
 * Tests the staff (rights) screens end to end against the test server's JSON state. Most tests
 * seed a staff account straight into that state with addStaff before logging in as the seed
 * supplier, then open the staff list and check both the screen and the stored account. Several
 * then log in as the staff member through logInElsewhere, to see that the saved rights reach
 * AppConfig and gate screens. staffPhones reads the listed rows, and checkBox and tick find and
 * toggle a right's row by its shown name.
 */
package com.lanrolor.hsc.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.ContactListActivity;
import com.lanrolor.hsc.activity.personal.AddOrEditRbacActivity;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.bean.user.UserBean;
import com.lanrolor.hsc.bean.user.UserRightBean;

import org.junit.Test;

import java.util.Arrays;

public class StaffTest extends PeopleTest {

    @Test
    public void invitesAStaffMemberWhoLogsInWithExactlyTheseRights() {
        startLoggedIn();
        openStaff();
        waitFor("the empty list", () -> text(view(R.id.tv_list_info_hint)).equals("暂时没有用户"));
        click(R.id.ll_add_user);
        open(AddOrEditRbacActivity.class);
        waitForRights();
        // The form checks send nothing; a phone already registered is refused by the server.
        click(R.id.title_bar_right);
        shows("请输入帐号");
        type(R.id.et_user_phone, "13800138000");
        click(R.id.title_bar_right);
        shows("请输入密码");
        type(R.id.et_user_pass, "pw1234");
        click(R.id.title_bar_right);
        shows("该手机号已注册");
        // The accounts array still holds only the one account it started with, so the refused save
        // stored nothing.
        assertEquals(1, server.state().getAsJsonArray("accounts").size());

        type(R.id.et_user_phone, "13700000001");
        tick("通讯录管理");
        tick("订单管理");
        click(R.id.title_bar_right);
        waitForClose();
        // staffPhones joins every row's phone, so an exact match means the list holds this one row
        // only.
        waitFor("the new staff member", () -> staffPhones().equals("13700000001"));
        assertEquals("(共1人)", text(view(R.id.tv_user_type)));
        JsonObject right = storedAccount("13700000001").getAsJsonObject("right");
        assertEquals("10001", storedAccount("13700000001").get("supplierId").getAsString());
        // The whole stored object is compared as text, so its property order counts too. Its
        // memberId comes from the server's own numbering, not addStaff's 20000-based one.
        assertEquals("{\"isadmin\":0,\"memberId\":\"10002\",\"merch\":0,\"orders\":1,\"bill\":0,\"report\":0,"
                + "\"account\":0,\"area\":0,\"comments\":0,\"customers\":1}", right.toString());

        logInElsewhere("13700000001", "pw1234", true);
        AppConfig config = AppConfig.getInstance();
        // Joining the values into one string lets a failure show every right at once.
        assertEquals("customers orders admin", 1 + " " + 1 + " " + 0,
                config.getCustomers() + " " + config.getOrders() + " " + config.getIsAdamin());
        assertEquals("merch bill report account area comments", "0 0 0 0 0 0", config.getMerch() + " " + config.getBill()
                + " " + config.getReport() + " " + config.getAccount() + " " + config.getArea() + " " + config.getComments());
        // The supplier's contacts are open to them, the staff screen is not.
        openContacts();
        // Twelve is the size of the seed supplier's contact list, which the staff member now sees
        // as well.
        assertEquals(12, ((ListView) view(R.id.sticky_listview)).getAdapter().getCount());
        back();
        openStaff();
        shows("你不是管理员");
        waitForClose();
    }

    @Test
    public void editedRightsHoldAtTheNextLogIn() {
        // Seeding comes before startLoggedIn, so the account is already in the server state when
        // the app first asks for the list.
        addStaff("13700000002", "customers");
        startLoggedIn();
        openStaff();
        waitFor("the staff member", () -> staffPhones().equals("13700000002"));
        click(view(R.id.tv_user_name));
        open(AddOrEditRbacActivity.class);
        waitForRights();
        assertEquals("权限编辑", text(view(R.id.tv_title)));
        assertFalse(view(R.id.et_user_phone).isEnabled());
        assertEquals(View.GONE, view(R.id.ll_password).getVisibility());
        assertTrue(checkBox("通讯录管理").isChecked());
        assertFalse(checkBox("商品维护").isChecked());
        // Both clicks toggle the current state: customers goes from 1 to 0 and merch from 0 to 1.
        tick("通讯录管理");
        tick("商品维护");
        click(R.id.title_bar_right);
        waitForClose();
        JsonObject right = storedAccount("13700000002").getAsJsonObject("right");
        assertEquals(0, right.get("customers").getAsInt());
        assertEquals(1, right.get("merch").getAsInt());

        logInElsewhere("13700000002", "pw1234", true);
        assertEquals(1, AppConfig.getInstance().getMerch());
        click(R.id.main_home_btn);
        click(tabView(0, R.id.title_bar_right));
        open(ContactListActivity.class);
        // With customers now 0, the contacts screen opens and then refuses with this toast.
        shows("权限不足，请联系管理员增加权限");
        waitForClose();
    }

    @Test
    public void removedStaffCanNoLongerLogIn() {
        addStaff("13700000003", "orders");
        startLoggedIn();
        openStaff();
        waitFor("the staff member", () -> staffPhones().equals("13700000003"));
        // A long click on the only row's name asks before deleting.
        view(R.id.tv_user_name).performLongClick();
        idle();
        assertTrue(text(dialog()).contains("是否删除当前用户？"));
        confirm();
        waitFor("the row to go", () -> staffPhones().isEmpty());
        assertNull(storedAccount("13700000003"));

        // No waiting here: the login is refused, so the login screen never closes.
        logInElsewhere("13700000003", "pw1234", false);
        shows("用户名或密码错误");
    }

    @Test
    public void savingBeforeTheRightsCameSendsNothing() {
        addStaff("13700000004", "orders");
        startLoggedIn();
        openStaff();
        waitFor("the staff member", () -> staffPhones().equals("13700000004"));
        // Removed on another phone meanwhile: the rights cannot be read, and saving stays on the screen.
        server.state().getAsJsonArray("accounts").remove(storedAccount("13700000004"));
        click(view(R.id.tv_user_name));
        open(AddOrEditRbacActivity.class);
        waitFor("the failure", () -> text(view(R.id.tv_list_info_hint)).equals("获取信息失败"));
        click(R.id.title_bar_right);
        assertEquals("权限列表未加载", toast());
        // The screen is still open, so the save did not finish it.
        assertFalse(top().isFinishing());
    }

    @Test
    public void onlyTheFirstRowShowsTheCountAndPagingEnds() {
        // i runs from 10 to 21, giving twelve phones, 13700000010 to 13700000021.
        for (int i = 10; i < 22; i++) {
            addStaff("137000000" + i);
        }
        startLoggedIn();
        openStaff();
        waitFor("the first page", () -> rows().getCount() == 10);
        assertEquals("(共12人)", text(view(R.id.tv_user_type)));
        // The list hands the first row's view to another row as it scrolls: that row shows no count.
        View first = rows().getView(0, null, list());
        // Passing the first row's view as the recycled view for position 5 shows that the reused
        // view hides the count.
        assertEquals(View.GONE, rows().getView(5, first, list()).findViewById(R.id.tv_user_type).getVisibility());
        pull(view(R.id.lv_refresh_list), true);
        waitFor("the second page", () -> rows().getCount() == 12);
        // A pull after all twelve rows are loaded finds no more pages: it gives the end toast and
        // leaves refreshing off.
        pull(view(R.id.lv_refresh_list), true);
        assertEquals("当前信息加载完毕!", toast());
        assertFalse(this.<PullToRefreshListView>view(R.id.lv_refresh_list).isRefreshing());
    }

    /** A staff member of the seed supplier with password pw1234 and these rights. */
    private static void addStaff(String phone, String... rights) {
        // The id is 20000 plus the current number of accounts. With only the seed account present,
        // the first call gives 20001 and the next 20002.
        String memberId = String.valueOf(20000 + server.state().getAsJsonArray("accounts").size());
        JsonObject account = new JsonObject();
        account.addProperty("memberId", memberId);
        account.addProperty("supplierId", "10001");
        account.addProperty("phone", phone);
        account.addProperty("password", "pw1234");
        // realCd is the value staffPhones lists, so each row is known by its phone.
        account.addProperty("realCd", phone);
        account.addProperty("logoURL", "");
        JsonObject right = new JsonObject();
        // Each of the eight rights is 1 if it is named in rights and 0 if not. Names outside this
        // list are ignored.
        for (String name : new String[]{"merch", "orders", "bill", "report", "account", "area", "comments", "customers"}) {
            right.addProperty(name, Arrays.asList(rights).contains(name) ? 1 : 0);
        }
        right.addProperty("isadmin", 0);
        right.addProperty("memberId", memberId);
        account.add("right", right);
        server.state().getAsJsonArray("accounts").add(account);
    }

    /** The phones of the listed staff, comma-separated. */
    private String staffPhones() {
        StringBuilder phones = new StringBuilder();
        for (int i = 0; i < rows().getCount(); i++) {
            // The separator is added only once something is already in the builder, so there is no
            // leading comma.
            phones.append(phones.length() > 0 ? "," : "").append(((UserBean) rows().getItem(i)).getRealCd());
        }
        return phones.toString();
    }

    private void waitForRights() {
        // Ready once the list's adapter holds eight rights, as many as addStaff writes.
        waitFor("the rights", () -> ((ListView) view(R.id.listview)).getAdapter().getCount() == 8);
    }

    private CheckBox checkBox(String right) {
        ListView list = view(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((UserRightBean) list.getAdapter().getItem(i)).getName().equals(right)) {
                // row scrolls the entry into sight, because only visible rows have child views to
                // search.
                return row(list, i).findViewById(R.id.cb_isAuth);
            }
        }
        throw new AssertionError("no right " + right);
    }

    private void tick(String right) {
        // A click toggles the box, so ticking an already checked right clears it.
        click(checkBox(right));
    }
}
