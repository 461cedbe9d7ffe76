/*
 * Checks the goods edit form ("参数编辑") against the test server. editsGoods seeds two pictures,
 * changes the price, adds a camera picture, reorders and deletes in the grid, saves, and reads the
 * stored goods back. leavesTheViewerBeforeAPictureFails points a picture at a local socket that
 * accepts the request but never answers, so the picture's load can be made to fail after its
 * viewer is left.
 */
package com.lanrolor.hsc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.AddOrUpdateMerchanActivity;
import com.lanrolor.hsc.activity.other.ImagePagerActivity;
import com.lanrolor.hsc.activity.shelves.ShelvesActivity;
import com.lanrolor.ui.DraggableGridView;

import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;

public class EditGoodsTest extends GoodsTest {

    /**
     * "参数编辑" opens the form filled from the server; a kept, a deleted and a new picture in a new order and a new
     * price are saved to the same goods, in the order of the grid, and the list reloads.
     */
    @Test
    public void editsGoods() throws Exception {
        // The seeded pictures are p1 red and p2 green, and the grid shows them plus the add tile.
        withPictures("香菇", Color.RED, Color.GREEN);
        startLoggedIn();
        openCell(7, ShelvesActivity.class);
        waitFor("the first page", () -> rows().getCount() == 10);
        click(row("香菇").findViewById(R.id.btn_operate_2));
        open(AddOrUpdateMerchanActivity.class);
        waitFor("the goods", () -> text(view(R.id.et_merchan_name)).equals("香菇"));
        assertEquals("蔬菜\t\t\t\t菌菇类/斤/12.00/500g/盒/10点/12小时/1天",
                String.join("/", text(view(R.id.etv_merchan_sort)), text(view(R.id.etv_unit)),
                        text(view(R.id.et_item_price)), text(view(R.id.et_packing_size)),
                        text(view(R.id.tv_time_choose)), text(view(R.id.tv_time_before)),
                        text(view(R.id.tv_time_after))));
        DraggableGridView grid = view(R.id.draggable_gridview);
        assertEquals(3, grid.getAdapter().getCount());

        type(R.id.et_item_price, "13.50");
        tapCell(grid, 2);
        takePhoto(Color.BLUE);
        crop();
        idle();
        // Blue, added at cell 2, moves to the front, giving blue, red, green.
        drag(grid, 2, 0);
        tapCell(grid, 1);
        open(ImagePagerActivity.class);
        // Cell 1 is red, the second of three pictures.
        assertEquals("2/3", text(view(R.id.tv_title)));
        click(R.id.title_bar_right);
        waitFor("the picture to go", () -> text(view(R.id.tv_title)).equals("2/2"));
        // Deleting red, a picture already saved, removes it from the server at once and leaves
        // only p2.
        assertEquals(1, goods("香菇").getAsJsonArray("allImgList").size());
        back();

        click(R.id.btn_submit);
        waitForClose();
        waitFor("the list again", () -> rows().getCount() == 10 && text(row("香菇").findViewById(R.id.tv_price)).equals("￥13.50/斤"));
        // There are still 15 goods, so the save updated g1006 instead of adding a new one.
        assertEquals(15, merch().size());
        JsonObject g = goods("香菇");
        assertEquals("g1006", g.get("id").getAsString());
        JsonArray pictures = g.getAsJsonArray("allImgList");
        assertEquals(2, pictures.size());
        assertEquals("blue", color(pictures.get(0).getAsJsonObject().get("imageUrl").getAsString()));
        assertEquals("p2", pictures.get(1).getAsJsonObject().get("id").getAsString());
        // The head picture follows the first picture of the grid, blue.
        assertEquals(pictures.get(0).getAsJsonObject().get("imageUrl"), g.get("headURL"));
    }

    /** A picture whose load fails after its viewer was left shows nothing and the form goes on. */
    @Test
    public void leavesTheViewerBeforeAPictureFails() throws Exception {
        // Port 0 takes any free port. The 10 second timeout makes accept fail instead of waiting
        // forever if the viewer never connects.
        try (ServerSocket slow = new ServerSocket(0)) {
            slow.setSoTimeout(10000);
            JsonObject g = withPictures("香菇", Color.RED);
            g.getAsJsonArray("allImgList").get(0).getAsJsonObject()
                    .addProperty("imageUrl", "http://127.0.0.1:" + slow.getLocalPort() + "/red.png");
            startLoggedIn();
            openCell(7, ShelvesActivity.class);
            waitFor("the first page", () -> rows().getCount() == 10);
            click(row("香菇").findViewById(R.id.btn_operate_2));
            open(AddOrUpdateMerchanActivity.class);
            DraggableGridView grid = view(R.id.draggable_gridview);
            // Two cells: the one picture and the add tile.
            waitFor("the goods", () -> grid.getAdapter().getCount() == 2);
            tapCell(grid, 0);
            open(ImagePagerActivity.class);
            // The viewer's request is accepted but never answered. Leaving the viewer and only
            // then closing the connection makes the load fail after the viewer is gone.
            Socket load = slow.accept();
            back();
            load.close();
        }
        // Gives the failed load time to arrive; the form must still be on top afterwards.
        runFor(1500);
        assertTrue(top() instanceof AddOrUpdateMerchanActivity);
    }
}
