package com.lanrolor.hsc.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.adapter.MerchListAdapter;
import com.lanrolor.ui.DraggableGridView;

import java.time.Duration;

/** Helpers of the goods tests: the shelves list, the picture grid, the seed supplier's goods on the server. */
abstract class GoodsTest extends AppTest {

    /** The names of the rows shown, in order. */
    protected String names() {
        MerchListAdapter rows = (MerchListAdapter) rows();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            names.append(names.length() > 0 ? "," : "").append(rows.getItem(i).getName());
        }
        return names.toString();
    }

    /** The row of the goods with this name, as the list shows it. */
    protected View row(String name) {
        MerchListAdapter rows = (MerchListAdapter) rows();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i).getName().equals(name)) {
                View row = rows.getView(i, null, list());
                assertTrue(text(row).contains(name));
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + names());
    }

    /** Taps a cell of a grid (a picture, or the add tile). */
    protected void tapCell(AdapterView<?> grid, int position) {
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, grid.getAdapter().getItemId(position));
        idle();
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

    /** Gives a seed goods main pictures on the server, one of each colour, with ids p1, p2... */
    protected static JsonObject withPictures(String name, int... colors) {
        JsonObject g = goods(name);
        JsonArray pictures = new JsonArray();
        for (int i = 0; i < colors.length; i++) {
            String url = server.store(Integer.toHexString(colors[i]) + ".png", png(colors[i]));
            pictures.add(JsonParser.parseString("{id:'p" + (i + 1) + "',imageUrl:'" + url + "',smallurl:'" + url + "'}"));
        }
        g.add("allImgList", pictures);
        g.addProperty("headURL", pictures.get(0).getAsJsonObject().get("imageUrl").getAsString());
        return g;
    }

    /** The seed supplier's goods with this name on the server. */
    protected static JsonObject goods(String name) {
        return find(merch(), "name", name);
    }

    protected static JsonArray merch() {
        return server.rows("merch", "10001");
    }
}
