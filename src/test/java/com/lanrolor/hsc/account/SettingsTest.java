/*
 * Exercises the settings screen of a logged-in user, and logging out. The first test flips the
 * push switch off and back on, checking both the push SDK and the stored preference after each
 * click. It then opens the about page and raises the server's version so the update check shows a
 * dialog; confirming it starts the update service. The second test keeps the session token, logs
 * out, and checks the me tab's logged-out views and the cleared local user fields. It also checks
 * that the server no longer answers for the old token.
 */
package com.lanrolor.hsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.WebsiteActivity;
import com.lanrolor.hsc.activity.personal.SettingActivity;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.update.UpdateService;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.WebViewWithProgress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AccountAppTest {

    @Test
    public void pushSwitchAboutUsAndUpdateCheck() {
        startLoggedIn();
        click(meRow("设置"));
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("设置", text(view(R.id.tv_title)));

        // The switch starts on, so this click turns push off and the next turns it on again; the
        // SDK and AppConfig must agree after each.
        view(R.id.sbtn_push).performClick();
        assertFalse(PushManager.getInstance().isPushTurnedOn(settings));
        assertFalse(AppConfig.getInstance().getUserPushState());
        view(R.id.sbtn_push).performClick();
        assertTrue(PushManager.getInstance().isPushTurnedOn(settings));
        assertTrue(AppConfig.getInstance().getUserPushState());

        click(R.id.rl_about_us);
        open(WebsiteActivity.class);
        assertEquals("关于我们", text(view(R.id.tv_title)));
        String url = shadowOf(((WebViewWithProgress) view(R.id.wvWebsiteInterface)).getWebView()).getLastLoadedUrl();
        assertEquals(server.base() + "wap/doc/aboutus.jsp", url);
        back();

        // The server now offers 1.1: the optional update's dialog, and its download.
        server.state().getAsJsonObject("version").addProperty("serverVersion", "1.1");
        click(R.id.rl_check_update);
        waitFor("the update dialog", () -> text(dialog()).contains("检测到新版本V1.1"));
        confirm();
        // Confirming only asks Android to start UpdateService, which Robolectric records instead
        // of running, so the test reads the recorded intent.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSessionOnBothSides() throws Exception {
        startLoggedIn();
        // Waiting until the unread badge shows ensures that its GONE state below is due to the
        // logout.
        waitFor("the unread badge", () -> me(R.id.tv_num_hint).getVisibility() == View.VISIBLE);
        String token = UserUtils.getInstance().getUserToken();
        logOut();

        assertEquals(View.VISIBLE, me(R.id.ll_user_login).getVisibility());
        assertEquals(View.GONE, me(R.id.ll_account).getVisibility());
        assertEquals(View.GONE, me(R.id.tv_num_hint).getVisibility());
        assertFalse(UserUtils.getInstance().userIsLogin());
        // The cached user data is reset: an empty head picture URL, and -1 for both the
        // getIsAdamin and getOrders values.
        assertEquals("", UserUtils.getInstance().getUserHeadUrl());
        assertEquals(-1, AppConfig.getInstance().getIsAdamin());
        assertEquals(-1, AppConfig.getInstance().getOrders());
        // The old token sent straight to the server API now gets TIMEOUT back, so the session
        // ended on the server as well.
        assertTrue(post("wap/appapi/invoke", "command=accountInfo&token=" + token).contains("TIMEOUT"));
    }
}
