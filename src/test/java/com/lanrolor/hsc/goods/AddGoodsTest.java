/*
 * Tests the goods form opened from the home grid. Each missing required field stops a save;
 * category and unit come from pickers, and an extra attribute comes from a dialog. Pictures come
 * from album and camera, then are cropped, reordered, viewed and deleted. The saved record on the
 * server and its row on the shelf are checked. Other tests fill fields from a scanned barcode,
 * open the form with no categories or units, and keep a picture picked across a recreation.
 * expectRefusal is the shared check: submit, expect the toast, the form stays, and the server
 * still holds 15 goods.
 */
package com.lanrolor.hsc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zxing.CaptureActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.AddOrUpdateMerchanActivity;
import com.lanrolor.hsc.activity.other.ImagePagerActivity;
import com.lanrolor.hsc.activity.shelves.ShelvesActivity;
import com.lanrolor.ui.DraggableGridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class AddGoodsTest extends GoodsTest {

    /**
     * A new goods from the home grid: each missing required field stops the save with its message and sends
     * nothing; then with category, unit, an attribute and pictures (album and camera, cropped, reordered, one
     * viewed and deleted) it is saved and shows on the shelf with its first picture.
     */
    @Test
    public void addsGoods() throws Exception {
        startLoggedIn();
        openCell(6, AddOrUpdateMerchanActivity.class);
        assertEquals("发布商品", text(view(R.id.tv_title)));
        expectRefusal("请输入商品名称");
        type(R.id.et_merchan_name, "小番茄");
        type(R.id.et_item_price, "8.80");
        type(R.id.et_packing_size, "500g/盒");
        expectRefusal("请选择商品分类");
        pick(R.id.ll_merchan_sort, 1, 1);
        // The chosen category shows its two level names joined by four tabs.
        assertEquals("水果\t\t\t\t柑橘", text(view(R.id.etv_merchan_sort)));
        expectRefusal("请选择单位");
        pick(R.id.ll_unit, 6);
        assertEquals("盒", text(view(R.id.etv_unit)));
        expectRefusal("请输入商品描述");
        type(R.id.et_description, "自家大棚种植");
        type(R.id.et_brand, "农家");

        click(R.id.iv_additional);
        ((TextView) dialog().findViewById(R.id.etlist)).setText("保质期");
        ((TextView) dialog().findViewById(R.id.et_text)).setText("7天");
        confirm();

        DraggableGridView grid = view(R.id.draggable_gridview);
        // The grid starts with one cell for adding; each cropped picture adds a cell, so three
        // pictures make 4.
        tapCell(grid, 0);
        pickFromAlbum(Color.RED);
        crop();
        tapCell(grid, 1);
        takePhoto(Color.GREEN);
        crop();
        tapCell(grid, 2);
        pickFromAlbum(Color.BLUE);
        crop();
        assertEquals(4, grid.getAdapter().getCount());
        idle();
        // Dragging cell 1 to 0 puts the green camera picture first and the red one second.
        drag(grid, 1, 0);

        tapCell(grid, 1);
        open(ImagePagerActivity.class);
        // The viewer opens on the second of three pictures; moving to the third and deleting it
        // leaves 2/2, and the grid drops to 3 cells.
        assertEquals("2/3", text(view(R.id.tv_title)));
        this.<ViewPager>view(R.id.pager).setCurrentItem(2);
        click(R.id.title_bar_right);
        assertEquals("2/2", text(view(R.id.tv_title)));
        back();
        assertEquals(3, grid.getAdapter().getCount());

        click(R.id.btn_submit);
        waitForClose();
        // One more than the 15 goods that expectRefusal checks for.
        assertEquals(16, merch().size());
        JsonObject g = goods("小番茄");
        // Joining the fields with "/" lets one assertion cover them all, including isOnline "1"
        // and the attribute as JSON.
        assertEquals("02/0202/柑橘/盒/500g/盒/8.80/农家/1/[{\"name\":\"保质期\",\"value\":\"7天\"}]",
                String.join("/", s(g, "level1Code"), s(g, "level2Code"), s(g, "level2Name"), s(g, "unitName"),
                        s(g, "packSize"), s(g, "price"), s(g, "brand"), s(g, "isOnline"), g.get("extendList").toString()));
        JsonArray pictures = g.getAsJsonArray("allImgList");
        assertEquals(2, pictures.size());
        // The head picture is the first picture in the list, green because of the earlier drag.
        assertEquals(s(pictures.get(0).getAsJsonObject(), "imageUrl"), s(g, "headURL"));
        assertEquals("green", color(s(g, "headURL")));
        byte[] head = server.stored(s(g, "headURL"));
        // The stored head picture is 1000 pixels wide.
        assertEquals(1000, BitmapFactory.decodeByteArray(head, 0, head.length).getWidth());
        assertEquals("red", color(s(pictures.get(1).getAsJsonObject(), "imageUrl")));

        openCell(7, ShelvesActivity.class);
        // The shelf shows its first page of 10 rows before the new goods' row is read.
        waitFor("the first page", () -> rows().getCount() == 10);
        ImageView thumb = row("小番茄").findViewById(R.id.iv_merch_img);
        waitFor("the goods' picture", () -> color(thumb).equals("green"));
    }

    /** "扫描" reads a barcode and fills name, brand, maker and pack size from the product page. */
    @Test
    public void fillsFromABarcode() throws Exception {
        // Encodes an EAN-13 code into a 300 × 120 bit matrix, then paints it black on white pixel
        // by pixel into a bitmap.
        BitMatrix bars = new MultiFormatWriter().encode("6920152400012", BarcodeFormat.EAN_13, 300, 120);
        Bitmap bitmap = Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                bitmap.setPixel(x, y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("barcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The test passes the saved PNG's path in the hsc.scan.image property before the scan
        // starts; the scan below is expected to read it.
        System.setProperty("hsc.scan.image", file.getPath());

        startLoggedIn();
        openCell(6, AddOrUpdateMerchanActivity.class);
        click(R.id.title_bar_right);
        open(CaptureActivity.class);
        closeFinished();
        waitFor("the product", () -> text(view(R.id.et_merchan_name)).equals("五常大米"));
        assertEquals("五常/五常市稻香米业有限公司/10kg/袋", String.join("/", text(view(R.id.et_brand)),
                text(view(R.id.et_verder)), text(view(R.id.et_packing_size))));
    }

    /** With no categories and no units on the server the form still opens, and a save asks for a category. */
    @Test
    public void opensWithNoCategoriesOrUnits() {
        // Empty arrays in place of the server's categories and units.
        server.state().add("categories", new JsonArray());
        server.state().add("units", new JsonArray());
        startLoggedIn();
        openCell(6, AddOrUpdateMerchanActivity.class);
        // Gives the form time to finish its loads before the fields are typed.
        runFor(1500);
        type(R.id.et_merchan_name, "小番茄");
        type(R.id.et_item_price, "8.80");
        type(R.id.et_packing_size, "500g/盒");
        expectRefusal("请选择商品分类");
    }

    /** A picture picked while the system recreates the form still goes through the crop into the grid. */
    @Test
    public void keepsAPickThroughARecreation() throws Exception {
        startLoggedIn();
        openCell(6, AddOrUpdateMerchanActivity.class);
        tapCell(view(R.id.draggable_gridview), 0);
        choose(0);
        ShadowActivity.IntentForResult pick = shadowOf((Activity) top()).getNextStartedActivityForResult();
        // The recreation comes between starting the pick and its result, so the result reaches the
        // new form instance.
        top().recreate();
        idle();
        File file = picture("red.png", Color.RED);
        shadowOf((Activity) top()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        crop();
        // One picture plus the add cell.
        assertEquals(2, this.<DraggableGridView>view(R.id.draggable_gridview).getAdapter().getCount());
    }

    private void expectRefusal(String message) {
        click(R.id.btn_submit);
        assertEquals(message, toast());
        assertTrue(top() instanceof AddOrUpdateMerchanActivity && !top().isFinishing());
        // The seed holds 15 goods; a refused save must not add one.
        assertEquals(15, merch().size());
    }

    /**
     * Reads a property as a string; a missing key gives null from get and fails the test with an
     * exception.
     */
    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
