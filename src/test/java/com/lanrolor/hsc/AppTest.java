package com.lanrolor.hsc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanrolor.hsc.activity.LauncherActivity;
import com.lanrolor.hsc.activity.MainActivity;
import com.lanrolor.hsc.activity.account.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrolor.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a phone user would, against the stub server: opens the launcher activity, then
 * each screen that the one on top starts, and hands results back when a screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StubServer server;

    static {
        try {
            server = StubServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The settings that point the app and the stand-ins at the stub server.
        System.setProperty("hsc.server", server.base());
        System.setProperty("hsc.qrcheck", server.base() + "queryEcode?code=%1$s&vnsi=norm&type=2");
        // The device's position, as the location stand-in reports it: 武林广场, Hangzhou (lat,lng).
        System.setProperty("hsc.location", "30.2779,120.1703");
    }

    /** A screen on the stack with the request code it was started for (-1: none). */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();

    @Before
    public void resetServer() throws Exception {
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void closeScreens() {
        while (!stack.isEmpty()) {
            Screen screen = stack.pop();
            screen.controller.pause().stop().destroy();
        }
        idle();
    }

    /** Opens the app from the launcher: the splash is on top. */
    protected LauncherActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        push(Robolectric.buildActivity(LauncherActivity.class, intent), -1);
        return top();
    }

    /** Opens the app from the launcher and waits through the splash to the main screen. */
    protected MainActivity startApp() {
        launch();
        MainActivity main = open(MainActivity.class);
        closeFinished();
        return main;
    }

    /** Opens the app and logs in as the seed supplier; the main screen is then on top. */
    protected MainActivity startLoggedIn() {
        MainActivity main = startApp();
        login("13800138000", "abc123");
        return main;
    }

    /** Logs in through the me tab of the main screen, which is on top. */
    protected void login(String phone, String password) {
        click(R.id.main_me_btn);
        click(R.id.btn_user_login);
        open(LoginActivity.class);
        type(R.id.login_phone_number, phone);
        type(R.id.login_passwd, password);
        click(R.id.btn_user_login);
        waitForClose();
    }

    /**
     * Runs the main looper until the condition holds, letting the app's clock run as real time
     * does while background work (network, pool threads) goes on.
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T top() {
        return (T) stack.peek().controller.get();
    }

    /**
     * Waits for the screen on top to start another one of the given class, and opens it as
     * Android would: the one below pauses and stops.
     */
    protected <T extends Activity> T open(Class<T> expected) {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        final ShadowActivity shadow = shadowOf((Activity) top());
        waitFor("a screen " + expected.getSimpleName(), () -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        Intent intent = started[0].intent;
        assertTrue("opened " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        stack.peek().controller.pause().stop();
        push(Robolectric.buildActivity(expected, intent), started[0].requestCode);
        return top();
    }

    private void push(ActivityController<? extends Activity> controller, int requestCode) {
        stack.push(new Screen(controller, requestCode));
        controller.setup();
        idle();
    }

    /** Presses back on the screen on top, and closes it if it finishes. */
    protected void back() {
        top().onBackPressed();
        idle();
        closeFinished();
    }

    /**
     * Closes the screens on top that have finished, handing each one's result to the screen that
     * started it for one, and brings the screen below back to the front.
     */
    protected void closeFinished() {
        idle();
        while (stack.size() > 1 && top().isFinishing()) {
            Screen closed = stack.pop();
            Activity activity = closed.controller.get();
            closed.controller.pause().stop().destroy();
            Screen below = stack.peek();
            if (closed.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(below.controller.get()).callOnActivityResult(closed.requestCode,
                        shadow.getResultCode(), shadow.getResultIntent());
            }
            below.controller.restart().resume();
            idle();
        }
        if (stack.size() == 1 && top().isFinishing()) {
            stack.pop().controller.pause().stop().destroy();
        }
    }

    /** Waits until the screen on top finishes, then closes it. */
    protected void waitForClose() {
        final Activity activity = top();
        waitFor(activity.getClass().getSimpleName() + " to close", activity::isFinishing);
        closeFinished();
    }

    /** Finds a view by id on the screen on top. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V view(int id) {
        V v = (V) top().findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    protected void click(int id) {
        click(view(id));
    }

    protected void click(View v) {
        // A check box or radio button toggles without a click listener of its own.
        assertTrue("not clickable", v.performClick() || v instanceof CompoundButton);
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /**
     * Pulls a list down (reload) or up (next page) and lets go: the pull-to-refresh library calls
     * its listener from the touch release only.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void pull(PullToRefreshBase<?> list, boolean up) {
        try {
            Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            field.setAccessible(true);
            PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(list);
            if (up) {
                listener.onPullUpToRefresh(list);
            } else {
                listener.onPullDownToRefresh(list);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    /** The first visible text view under root showing exactly the text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, if it is still showing. */
    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every text the dialog shows, joined by newlines. */
    protected static String text(Dialog dialog) {
        return dialog == null ? "" : text(dialog.getWindow().getDecorView());
    }

    /** The text of the latest toast, or "". */
    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    /** Every visible text under the view, in layout order, joined by newlines. */
    protected static String text(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join("\n", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
