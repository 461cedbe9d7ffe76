/*
 * Drives supplier registration end to end against the test server's shared state. The first test
 * enters from the login screen's link, checks the agreement page, registers with matching
 * passwords and a ticked agreement box, then checks three results: the server kept the new
 * account, the user is logged in, and the me tab shows that account. The second test feeds a table
 * of bad inputs through the form, each expected to stop with its own toast and no dialog. It ends
 * with a phone number the server already holds, whose refusal leaves the account count unchanged.
 */
package com.lanrolor.hsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.WebsiteActivity;
import com.lanrolor.hsc.activity.account.RegisterActivity;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.WebViewWithProgress;

import org.junit.Test;

public class RegisterTest extends AccountAppTest {

    /**
     * Fills the three registration fields in form order: phone, password, and the password again
     * for the match check.
     */
    private void fill(String phone, String password, String again) {
        type(R.id.register_phone_number, phone);
        type(R.id.register_passwd, password);
        type(R.id.register_re_passwd, again);
    }

    /** The clickable part of a text view's text. */
    private static void clickSpan(TextView view) {
        // The link is a span inside the text, not a view of its own, so it is reached through
        // Spanned; a text with no ClickableSpan gives an empty array and index 0 throws.
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void registersFromTheLoginScreenAndIsLoggedIn() {
        startApp();
        openLogin();
        // The register entry on the login screen is such a span, hence clickSpan rather than
        // click.
        clickSpan(view(R.id.tv_login_to_register));
        open(RegisterActivity.class);

        // The agreement, on the server's page.
        clickSpan(view(R.id.tv_agreenment));
        open(WebsiteActivity.class);
        // The Robolectric shadow of the WebView inside WebViewWithProgress records the last URL it
        // was asked to load, which is what the agreement link is checked by.
        String url = shadowOf(((WebViewWithProgress) view(R.id.wvWebsiteInterface)).getWebView()).getLastLoadedUrl();
        assertEquals(server.base() + "wap/doc/agreement_hsc.jsp", url);
        assertEquals("注册协议", text(view(R.id.tv_title)));
        back();

        // Valid input by the table below: an 11-digit phone starting with 1, and a password of 6
        // to 20 letters or digits typed twice alike.
        fill("13900139000", "pass1234", "pass1234");
        // Without the tick the form stops with the agreement prompt, as the last row of the other
        // test's table shows.
        click(R.id.cb_agreenment);
        click(R.id.btn_user_register);
        // The registration closes, and with it the login screen.
        waitForClose();
        assertEquals("注册成功", toast());
        JsonArray accounts = server.state().getAsJsonArray("accounts");
        // The newest account is the last element of the server's accounts array, so index size - 1
        // reads the one just registered.
        JsonObject account = accounts.get(accounts.size() - 1).getAsJsonObject();
        assertEquals("13900139000", account.get("phone").getAsString());
        assertEquals("pass1234", account.get("password").getAsString());
        // Logged in as the new supplier: the me tab shows its (empty) funds.
        assertTrue(UserUtils.getInstance().userIsLogin());
        // The funds load after the login completes, so this waits; a new account shows zero
        // formatted with two decimals and the currency unit.
        waitFor("the new supplier's funds", () -> text(me(R.id.tv_balance)).equals("0.00元"));
        assertEquals("13900139000", text(me(R.id.tv_user_name)));
        // Once logged in, the me tab hides its login prompt area.
        assertEquals(View.GONE, me(R.id.ll_user_login).getVisibility());
    }

    @Test
    public void wrongInputShowsItsMessageAndSendsNothing() {
        startApp();
        click(R.id.main_me_btn);
        click(me(R.id.btn_user_register));
        open(RegisterActivity.class);
        // Counted before any attempt, so the final check can prove that no account was added.
        int before = server.state().getAsJsonArray("accounts").size();
        // Each row holds phone, password, repeated password and expected toast. The rows fail the
        // checks in turn: empty phone, 10-digit phone, 11 digits not starting with 1, 5-character
        // password, an underscore, mismatched repeats, and last all-valid input with the agreement
        // box left unticked.
        String[][] cases = {
                {"", "pass1234", "pass1234", "手机号、密码均不能为空！"},
                {"1390013900", "pass1234", "pass1234", "手机号码输入不正确，请重新输入！"},
                {"23900139000", "pass1234", "pass1234", "手机号码输入不正确，请重新输入！"},
                {"13900139000", "pass1", "pass1", "密码必须是6-20位数字或字母！"},
                {"13900139000", "pass_1234", "pass_1234", "密码必须是6-20位数字或字母！"},
                {"13900139000", "pass1234", "pass4321", "两次密码输入不一致！"},
                {"13900139000", "pass1234", "pass1234", "请同意用户协议"},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            click(R.id.btn_user_register);
            // The assertion message names the row's inputs, so a failure shows which case broke.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], toast());
            assertNull(dialog());
        }
        // A phone already registered: the server's message.
        fill("13800138000", "pass1234", "pass1234");
        click(R.id.cb_agreenment);
        click(R.id.btn_user_register);
        waitFor("the refusal", () -> toast().equals("该手机号已注册"));
        assertEquals(before, server.state().getAsJsonArray("accounts").size());
    }
}
