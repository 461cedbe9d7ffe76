package com.lanrolor.hsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanrolor.hsc.activity.LauncherActivity;
import com.lanrolor.hsc.activity.MainActivity;
import com.lanrolor.hsc.activity.account.LoginActivity;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.fragment.FragmentFactory;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.stub.StubServer;
import com.lanrolor.ui.datatime.WheelView;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        sendLogin(phone, password);
        waitForClose();
    }

    /** Opens the login screen from the me tab of the main screen, which is on top. */
    protected void openLogin() {
        click(R.id.main_me_btn);
        click(R.id.btn_user_login);
        open(LoginActivity.class);
    }

    /** Opens the login screen and sends these details. */
    protected void sendLogin(String phone, String password) {
        openLogin();
        type(R.id.login_phone_number, phone);
        type(R.id.login_passwd, password);
        click(R.id.btn_user_login);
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

    /** Runs the app for this long: for replies and loads that nothing on the screen shows. */
    protected void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("the time to pass", () -> System.currentTimeMillis() > end);
    }

    /** A finger's tap at (x, y) on the view, which a disabled button takes without a click. */
    protected void fingerTap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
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
    protected <V extends View> V view(int id) {
        V v = top().findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    /** A view of a tab of the main screen (0 home, 1 bill book, 2 report, 3 me): the tabs share ids. */
    protected static <V extends View> V tabView(int tab, int id) {
        V v = FragmentFactory.getMainInstanceByIndex(tab).getView().findViewById(id);
        assertNotNull("no view " + id + " on tab " + tab, v);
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

    /** Types into the title bar's search field and presses the keyboard's search key. */
    protected void search(String text) {
        type(R.id.tv_title, text);
        ((TextView) view(R.id.tv_title)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Taps a cell of the home grid on the main screen (0-5 the order steps, 6 new goods, 7 on sale, 9 group
     * buys...) and opens the screen it starts.
     */
    protected <T extends Activity> T openCell(int index, Class<T> expected) {
        GridView grid = view(R.id.gridview);
        click(grid.getAdapter().getView(index, null, grid));
        return open(expected);
    }

    /** The list of the screen on top, inside its pull-to-refresh view. */
    protected ListView list() {
        return this.<PullToRefreshListView>view(R.id.lv_refresh_list).getRefreshableView();
    }

    /** The rows of the list of the screen on top. */
    protected ListAdapter rows() {
        return rows(list());
    }

    /** A list's own adapter, without the pull-to-refresh header and footer rows. */
    protected static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Pulls a list down (reload) or up (next page) and lets go: the pull-to-refresh library calls
     * its listener from the touch release only, after setting the list refreshing.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void pull(PullToRefreshBase<?> list, boolean up) {
        try {
            Field mode = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
            mode.setAccessible(true);
            mode.set(list, up ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.PULL_FROM_START);
            Method state = PullToRefreshBase.class.getDeclaredMethod("setState", PullToRefreshBase.State.class, boolean[].class);
            state.setAccessible(true);
            state.invoke(list, PullToRefreshBase.State.REFRESHING, new boolean[] {true});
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

    /** Makes the server fail on a key of its state until it is put back; returns what it held. */
    protected static JsonElement failOn(String key) {
        JsonElement saved = server.state().get(key);
        server.state().add(key, new JsonPrimitive("down"));
        return saved;
    }

    /**
     * Opens a list (open) while the server fails on its state key, then mends the key: a pull-down
     * on the list (listId) loads it again (loaded) and ends the refresh.
     */
    protected void reloadsAfterAFailure(String key, Runnable open, int listId, BooleanSupplier loaded) {
        JsonElement saved = failOn(key);
        open.run();
        waitFor("the failure", () -> view(R.id.tv_list_info_hint).getVisibility() == View.VISIBLE);
        server.state().add(key, saved);
        PullToRefreshBase<?> list = view(listId);
        pull(list, false);
        waitFor("the list again", loaded);
        assertFalse(list.isRefreshing());
    }

    /** The first visible text view under root showing exactly the text, or null. */
    protected static TextView find(View root, String text) {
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

    /** The first visible text view under root showing exactly this text. */
    protected static TextView shown(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no text " + text, found);
        return found;
    }

    /** Taps the text on the screen on top (see tap(View, String)). */
    protected void tap(String text) {
        tap(top().getWindow().getDecorView(), text);
    }

    /** Taps the text under root: its own click, the nearest row with a click of its own, or its list item. */
    protected void tap(View root, String text) {
        View v = shown(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        }
        idle();
    }

    /** The dialog shown last, if it is still showing. */
    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps an item of the list dialog on top (album 0 or camera 1, ...). */
    protected void choose(int item) {
        assertNotNull("no list dialog", dialog());
        ListView items = dialog().findViewById(R.id.lvContent);
        items.performItemClick(null, item, item);
        idle();
    }

    /** Confirms the alert dialog on top. */
    protected void confirm() {
        assertNotNull("no alert", dialog());
        click(dialog().findViewById(R.id.btnPositive));
    }

    /** Opens the wheel dialog of a form row once its choices have come, turns its wheels to the positions, confirms. */
    protected void pick(int rowId, int... positions) {
        waitFor("the choices", () -> {
            click(rowId);
            WheelView wheel = dialog().findViewById(R.id.province);
            wheel.setCurrentItem(positions[0]);
            if (wheel.getCurrentItem() == positions[0]) {
                return true;
            }
            dialog().dismiss();
            return false;
        });
        if (positions.length > 1) {
            ((WheelView) dialog().findViewById(R.id.city)).setCurrentItem(positions[1]);
        }
        confirm();
    }

    /** Picks a date in the date dialog on top and confirms it. */
    protected void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        assertNotNull("no date dialog", picker);
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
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

    /** A picture of one colour (Color.RED...) as a PNG file holds it. */
    protected static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A picture of one colour in the device's camera folder. */
    protected static File picture(String name, int color) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png(color));
        return file;
    }

    /** Chooses the album in the album/camera menu on top and picks a picture of the colour there. */
    protected void pickFromAlbum(int color) throws IOException {
        choose(0);
        ShadowActivity.IntentForResult pick = shadowOf((Activity) top()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = picture(Integer.toHexString(color) + ".png", color);
        shadowOf((Activity) top()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Chooses the camera in the album/camera menu on top: it writes a photo of the colour where it was asked to. */
    protected void takePhoto(int color) throws IOException {
        choose(1);
        ShadowActivity.IntentForResult shot = shadowOf((Activity) top()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), png(color));
        shadowOf((Activity) top()).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** Crops the picture the screen on top hands to the crop screen, as it is, and goes back. */
    protected void crop() {
        open(CropImageActivity.class);
        click(R.id.btn_complete);
        waitForClose();
    }

    /** The colour of a picture stored on the server (see color(Bitmap)). */
    protected static String color(String url) {
        byte[] bytes = server.stored(url);
        return color(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /** The colour of the picture an image view shows (the end of a fade-in), or "" while it shows none. */
    protected static String color(ImageView image) {
        Drawable drawable = image.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return image.getVisibility() == View.VISIBLE && drawable instanceof BitmapDrawable
                ? color(((BitmapDrawable) drawable).getBitmap()) : "";
    }

    /** The colour in the middle of a picture, each channel rounded to none or full (JPEG shifts them): "red"... */
    private static String color(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int rgb = (Color.red(pixel) > 127 ? 4 : 0) + (Color.green(pixel) > 127 ? 2 : 0) + (Color.blue(pixel) > 127 ? 1 : 0);
        return new String[]{"black", "blue", "green", "cyan", "red", "magenta", "yellow", "white"}[rgb];
    }

    /** The record of the server's rows whose field has the value, or null. */
    protected static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            JsonObject record = e.getAsJsonObject();
            if (record.has(field) && value.equals(record.get(field).getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** POSTs a form to the stub server (path from its base) and returns the body. */
    protected static String post(String path, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.base() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A provider of the device's own data (contacts, pictures) that a test fills: it only answers queries. */
    protected abstract static class DeviceProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
