/*
 * Exercises the login screen against the test server: a wrong then right password, the form's own
 * checks, a screen that sends a logged-out user to log in and then continues, and a server that
 * forgets the token. Each test starts the app with startApp or startLoggedIn, then drives it
 * through the inherited helpers (click, type, open, waitFor, toast) and the me-tab helpers of
 * AccountAppTest. The state a log-in leaves behind is read back from the UserUtils and AppConfig
 * singletons.
 */
package com.lanrolor.hsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.account.LoginActivity;
import com.lanrolor.hsc.activity.personal.MsgActivity;
import com.lanrolor.hsc.activity.personal.SettingActivity;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.util.UserUtils;

import org.junit.Test;

public class LoginTest extends AccountAppTest {

    @Test
    public void wrongPasswordShowsTheServersMessageThenTheRightOneLogsIn() {
        startApp();
        click(R.id.main_me_btn);
        assertEquals(View.VISIBLE, me(R.id.ll_user_login).getVisibility());
        sendLogin("13800138000", "abc999");
        // The refusal comes back asynchronously, so the toast is polled until it carries the
        // server's text rather than read once.
        waitFor("the refusal", () -> toast().equals("用户名或密码错误"));
        assertFalse(UserUtils.getInstance().userIsLogin());

        // Only the password is retyped; the phone number that sendLogin entered stays in its
        // field.
        type(R.id.login_passwd, "abc123");
        click(R.id.btn_user_login);
        waitForClose();
        // What the log-in stores: the server's token and imei, and (admin) every right.
        AppConfig config = AppConfig.getInstance();
        assertTrue(UserUtils.getInstance().userIsLogin());
        assertTrue(UserUtils.getInstance().getUserImei().startsWith("hsc"));
        assertEquals(1, config.getIsAdamin());
        // The eight right flags are multiplied together, so a single 0 among them makes the
        // product 0 and fails the check.
        assertEquals(1, config.getOrders() * config.getMerch() * config.getBill() * config.getReport()
                * config.getCustomers() * config.getArea() * config.getAccount() * config.getComments());
        // The me tab's logged-in view, filled by requests the server takes the stored token for.
        waitFor("the funds", () -> text(me(R.id.tv_balance)).equals("1200.00元"));
        // Once logged in, the login prompt block on the me tab is hidden and the user name field
        // shows the phone number.
        assertEquals(View.GONE, me(R.id.ll_user_login).getVisibility());
        assertEquals("13800138000", text(me(R.id.tv_user_name)));
    }

    @Test
    public void formChecksSendNothing() {
        startApp();
        openLogin();
        // Each case holds the phone, the password and the expected toast; "abc12" has 5
        // characters, "abc123!" contains a non-alphanumeric sign, and the last password has 21
        // characters, so those three miss the 6-20 rule, while two spaces count as an empty
        // password.
        String[][] cases = {
                {"", "abc123", "手机号、密码均不能为空！"},
                {"13800138000", "  ", "手机号、密码均不能为空！"},
                {"13800138000", "abc12", "密码必须是6-20位数字或字母！"},
                {"13800138000", "abc123!", "密码必须是6-20位数字或字母！"},
                {"13800138000", "abc123456789012345678", "密码必须是6-20位数字或字母！"},
        };
        for (String[] c : cases) {
            type(R.id.login_phone_number, c[0]);
            type(R.id.login_passwd, c[1]);
            click(R.id.btn_user_login);
            assertEquals(c[0] + "/" + c[1], c[2], toast());
            // The test takes an absent dialog as the sign that no request was started for the
            // case.
            assertNull("sent " + c[1], dialog());
        }
    }

    /** A screen that needs the login opens it, and goes on once logged in. */
    @Test
    public void screensAskForTheLoginAndGoOnAfterIt() {
        startApp();
        click(R.id.main_me_btn);
        // The me tab's right title-bar button leads to MsgActivity, which opens LoginActivity on
        // top of itself because no one is logged in.
        click(me(R.id.title_bar_right));
        open(MsgActivity.class);
        open(LoginActivity.class);
        type(R.id.login_phone_number, "13800138000");
        type(R.id.login_passwd, "abc123");
        click(R.id.btn_user_login);
        waitForClose();
        // After the login screen closes, MsgActivity continues and loads its list; two rows are
        // expected from the server.
        waitFor("the messages", () -> rows().getCount() == 2);
    }

    /** A token the server no longer knows (logged in elsewhere) logs the app out. */
    @Test
    public void aRejectedTokenLogsTheAppOut() throws Exception {
        startLoggedIn();
        waitFor("the funds", () -> text(me(R.id.tv_balance)).equals("1200.00元"));
        // The server forgets the token the app holds, while the app still believes it is logged
        // in.
        server.reset();

        click(meRow("设置"));
        open(SettingActivity.class);
        // The notice is awaited after the round trip through settings, which the test expects to
        // send a request with the forgotten token.
        back();
        waitFor("the notice", () -> toast().equals("你的帐号在其他设备登录或还未登录！"));
        assertFalse(UserUtils.getInstance().userIsLogin());
        // After the forced logout the orders right reads -1, where the log-in had set 1.
        assertEquals(-1, AppConfig.getInstance().getOrders());
    }
}
