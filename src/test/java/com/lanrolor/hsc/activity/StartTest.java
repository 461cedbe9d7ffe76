/*
 * Covers the app's start: the splash with its version check, optional and forced update dialogs,
 * and the download that ends in an installer intent. It also covers the version comparison and the
 * main screen's four tabs, checked before and after a login. offer writes the newest and minimum
 * versions into the test server's shared state, which the next version check reads, so each test
 * sets it before launching. The forced case checks that the splash neither finishes nor moves on
 * while the download runs. The last test checks that tabs built before a login reload with the new
 * token.
 */
package com.lanrolor.hsc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.update.UpdateService;
import com.lanrolor.hsc.update.VersionManager;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.lib.R.id;
import com.lanrolor.ui.WebViewWithProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

/** The start: splash, version check, update download, main screen with its four tabs. */
public class StartTest extends AppTest {

    /**
     * serverVersion is the newest release offered, minVersion the oldest still accepted; in the
     * check test a minVersion below the installed one gives updateType 1, one above it gives 2.
     */
    private void offer(String serverVersion, String minVersion) {
        JsonObject version = server.state().getAsJsonObject("version");
        version.addProperty("serverVersion", serverVersion);
        version.addProperty("minVersion", minVersion);
    }

    @Test
    public void upToDateSplashStaysItsTimeThenShowsTheFourTabs() {
        // The splash times itself by the wall clock, waiting the rest of 1.6 s after the check.
        long start = System.currentTimeMillis();
        MainActivity main = startApp();
        // At least 1600 ms of real time pass inside startApp, so the splash's wait is measured
        // rather than skipped.
        assertTrue(System.currentTimeMillis() - start >= 1600);
        // Each tab is recognised by a text it contains, and the manager tab by its web view, since
        // that tab is a web page.
        assertTrue(text(main.findViewById(R.id.fl_content)).contains("团购结算"));
        click(R.id.main_service_btn);
        assertTrue(text(main.findViewById(R.id.fl_content)).contains("流水账"));
        click(R.id.main_manager_btn);
        assertNotNull(main.findViewById(R.id.wvWebsiteInterface));
        click(R.id.main_me_btn);
        assertTrue(text(main.findViewById(R.id.fl_content)).contains("注册"));
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() {
        offer("1.1", "1.0");
        launch();
        waitFor("the update dialog", () -> dialog() != null);
        Dialog dialog = dialog();
        assertTrue(text(dialog).contains("检测到新版本V1.1"));
        // The negative button leaves the update for later, and the start goes on to MainActivity.
        click(dialog.findViewById(id.btnNegative));
        open(MainActivity.class);
    }

    @Test
    public void forcedUpdateDownloadsAndInstallsWhileTheSplashStays() {
        // A minVersion of 2.0 makes the update mandatory, so the dialog below shows no negative
        // button.
        offer("2.0", "2.0");
        final LauncherActivity splash = launch();
        waitFor("the update dialog", () -> dialog() != null);
        assertTrue(text(dialog()).contains("V2.0"));
        assertEquals(android.view.View.GONE, dialog().findViewById(id.btnNegative).getVisibility());
        confirm();
        // After confirming, the same dialog stays up and shows the download in progress.
        assertTrue(text(dialog()).contains("正在下载中"));

        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds and starts
        // UpdateService itself from the recorded intent.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        // getNextStartedActivity removes what it returns, so the array cell keeps the intent the
        // lambda found for the checks below.
        waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file must be whole: 204800 bytes, that is 200 × 1024.
        assertEquals(204800, new File(install[0].getData().getPath()).length());
        assertFalse(splash.isFinishing());
        // No activity was started from the splash, so the main screen did not open during a forced
        // update.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void versionCheckComparesWithTheInstalledVersion() {
        // Runs the version check directly, without the UI; the result is a map of strings.
        VersionManager manager = new VersionManager(RuntimeEnvironment.getApplication());
        Map<String, String> info = manager.getVersionServerInfo();
        assertEquals("success", info.get("requestState"));
        // The seeded server state offers no update: updateType "0".
        assertEquals("0", info.get("updateType"));
        // 1.10 counts as newer than the installed version while minimum 1.0 does not force it, so
        // the update is optional: "1".
        offer("1.10", "1.0");
        assertEquals("1", manager.getVersionServerInfo().get("updateType"));
        // Raising the minimum to 1.2 forces the update, "2", and the map carries the download URL.
        offer("1.10", "1.2");
        info = manager.getVersionServerInfo();
        assertEquals("2", info.get("updateType"));
        assertEquals(server.base() + "download/hsc.apk", info.get("downUrl"));
        // An offered version older than the installed one means no update again.
        offer("0.9", "0.9");
        assertEquals("0", manager.getVersionServerInfo().get("updateType"));
        // With no version entry on the server the check reports "error" in requestState.
        server.state().remove("version");
        assertEquals("error", manager.getVersionServerInfo().get("requestState"));
    }

    @Test
    public void tabsShownBeforeALogInFollowIt() {
        startApp();
        click(R.id.main_manager_btn);
        WebView report = ((WebViewWithProgress) view(R.id.wvWebsiteInterface)).getWebView();
        // Before a login the report page is loaded without a token.
        assertFalse(shadowOf(report).getLastLoadedUrl().contains("token="));
        click(R.id.main_service_btn);
        login("13800138000", "abc123");
        // The service tab, already built before the login, must now load the logged-in user's
        // bills.
        click(R.id.main_service_btn);
        waitFor("the bills", () -> text(view(R.id.lv_refresh_list)).contains("GH20240012"));
        click(R.id.main_manager_btn);
        report = ((WebViewWithProgress) view(R.id.wvWebsiteInterface)).getWebView();
        // After the login, the manager tab's page is loaded again with the current token in its
        // URL.
        assertTrue(shadowOf(report).getLastLoadedUrl().contains("token=" + UserUtils.getInstance().getUserToken()));
    }
}
