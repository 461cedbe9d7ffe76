package com.lanrolor.hsc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.adapter.MerchListAdapter;
import com.lanrolor.ui.DraggableGridView;
import com.lanrolor.ui.datatime.WheelView;

import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Helpers of the goods tests: home grid cells, the shelves list, the seed supplier's goods on the server. */
abstract class GoodsTest extends AppTest {

    /** Taps a cell of the home grid (the main screen on top) and opens the screen it starts. */
    protected <T extends Activity> T openCell(int index, Class<T> expected) {
        GridView grid = view(R.id.gridview);
        View cell = grid.getAdapter().getView(index, null, grid);
        click(cell);
        return open(expected);
    }

    /** The goods rows of the shelves screen on top. */
    protected MerchListAdapter rows() {
        ListAdapter adapter = this.<PullToRefreshListView>view(R.id.lv_refresh_list).getRefreshableView().getAdapter();
        return (MerchListAdapter) (adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The names of the rows shown, in order. */
    protected String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows().getCount(); i++) {
            names.append(names.length() > 0 ? "," : "").append(rows().getItem(i).getName());
        }
        return names.toString();
    }

    /** The row of the goods with this name, as the list shows it. */
    protected View row(String name) {
        ListView list = this.<PullToRefreshListView>view(R.id.lv_refresh_list).getRefreshableView();
        for (int i = 0; i < rows().getCount(); i++) {
            if (rows().getItem(i).getName().equals(name)) {
                View row = rows().getView(i, null, list);
                assertTrue(text(row).contains(name));
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + names());
    }

    /** Chooses an entry of the list menu on top (album / camera). */
    protected void chooseMenu(int which) {
        ListView menu = dialog().findViewById(R.id.lvContent);
        menu.performItemClick(menu.getAdapter().getView(which, null, menu), which, which);
        idle();
    }

    /** Taps a cell of a grid (a picture, or the add tile). */
    protected void tapCell(AdapterView<?> grid, int position) {
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, grid.getAdapter().getItemId(position));
        idle();
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Opens the wheel dialog of a form row, turns its wheels to the positions and confirms. */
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
        click(dialog().findViewById(R.id.btnPositive));
    }

    /** A one-colour picture file on the device. */
    protected static File picture(String name, String color) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(color));
        }
        return file;
    }

    /** Answers the album the screen on top opened with this picture. */
    protected void pickFromAlbum(File file) {
        ShadowActivity.IntentForResult pick = shadowOf((Activity) top()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf((Activity) top()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Answers the camera the screen on top opened: it writes a photo of this colour where it was asked to. */
    protected void takePhoto(String color) throws Exception {
        ShadowActivity.IntentForResult shot = shadowOf((Activity) top()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(png(color));
        }
        shadowOf((Activity) top()).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** Crops the picture the screen on top hands to the crop screen, as it is. */
    protected void crop() {
        open(CropImageActivity.class);
        click(R.id.btn_complete);
        closeFinished();
    }

    /** Long-presses a cell of the picture grid and drags it onto another cell. */
    protected void drag(DraggableGridView grid, int from, int to) {
        View a = grid.getChildAt(from);
        View b = grid.getChildAt(to);
        long time = SystemClock.uptimeMillis();
        touch(grid, time, MotionEvent.ACTION_DOWN, a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(grid, time, MotionEvent.ACTION_MOVE, b);
        touch(grid, time, MotionEvent.ACTION_UP, b);
        idle();
    }

    private static void touch(View grid, long downTime, int action, View at) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                (at.getLeft() + at.getRight()) / 2f, (at.getTop() + at.getBottom()) / 2f, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The main colour (red, green or blue) of a picture stored on the server. */
    protected static String color(String url) {
        byte[] bytes = server.stored(url);
        return color(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /** The main colour (red, green or blue) of the middle of a picture, or "" for none. */
    protected static String color(Drawable drawable) {
        return drawable instanceof BitmapDrawable ? color(((BitmapDrawable) drawable).getBitmap()) : "";
    }

    private static String color(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        return r > 200 && g < 50 && b < 50 ? "red" : g > 200 && r < 50 && b < 50 ? "green"
                : b > 200 && r < 50 && g < 50 ? "blue" : Integer.toHexString(pixel);
    }

    /** Gives a seed goods main pictures on the server, one of each colour (RRGGBB), with ids p1, p2... */
    protected static JsonObject withPictures(String name, String... colors) {
        JsonObject g = goods(name);
        JsonArray pictures = new JsonArray();
        for (int i = 0; i < colors.length; i++) {
            String url = server.store(colors[i] + ".png", png(colors[i]));
            pictures.add(JsonParser.parseString("{id:'p" + (i + 1) + "',imageUrl:'" + url + "',smallurl:'" + url + "'}"));
        }
        g.add("allImgList", pictures);
        g.addProperty("headURL", pictures.get(0).getAsJsonObject().get("imageUrl").getAsString());
        return g;
    }

    /** The seed supplier's goods with this name on the server. */
    protected static JsonObject goods(String name) {
        for (JsonElement e : merch()) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    protected static JsonArray merch() {
        return server.state().getAsJsonObject("merch").getAsJsonArray("10001");
    }

    /** A small one-colour PNG picture (colour RRGGBB). */
    protected static byte[] png(String color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | Integer.parseInt(color, 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
