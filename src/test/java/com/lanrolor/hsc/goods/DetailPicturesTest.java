package com.lanrolor.hsc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.WebsiteActivity;
import com.lanrolor.hsc.activity.other.ImagePagerActivity;
import com.lanrolor.hsc.activity.other.SelectPhotoImageActivity;
import com.lanrolor.hsc.activity.shelves.ImageUploadActivity;
import com.lanrolor.hsc.activity.shelves.ShelvesActivity;
import com.lanrolor.hsc.bean.other.SelectPhotoModel;
import com.lanrolor.ui.DraggableGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DetailPicturesTest extends GoodsTest {

    /** The device's pictures as the media store lists them: one album "Camera" under DCIM. */
    public static class DevicePictures extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                if (args == null || args[0].equals("1")) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        row[c] = projection[c].equals(MediaStore.MediaColumns._ID) ? (Object) (long) (i + 1)
                                : projection[c].equals(MediaStore.MediaColumns.DATA) ? files.get(i).getPath()
                                : projection[c].equals(MediaStore.Images.ImageColumns.BUCKET_ID) ? "1" : "Camera";
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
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

    /**
     * "图片编辑": three pictures ticked in the album, the second deleted in their preview, the two left and one from
     * the camera, reordered and uploaded one by one, come back in that order; one deleted and the rest reordered again; the preview page shows them in order.
     */
    @Test
    public void uploadsOrdersDeletesAndPreviews() throws Exception {
        DevicePictures.files.clear();
        DevicePictures.files.add(picture("red.png", "FF0000"));
        DevicePictures.files.add(picture("green.png", "00FF00"));
        DevicePictures.files.add(picture("yellow.png", "FFFF00"));
        Robolectric.buildContentProvider(DevicePictures.class).create(MediaStore.AUTHORITY);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startLoggedIn();
        openCell(7, ShelvesActivity.class);
        waitFor("the first page", () -> rows().getCount() == 10);
        click(row("香菇").findViewById(R.id.btn_operate_3));
        ImageUploadActivity upload = open(ImageUploadActivity.class);
        DraggableGridView grid = view(R.id.draggable_gridview);
        waitFor("the pictures", () -> grid.isShown());
        assertEquals(1, grid.getAdapter().getCount());

        tapCell(grid, 0);
        chooseMenu(0);
        SelectPhotoImageActivity picker = open(SelectPhotoImageActivity.class);
        ListView albums = view(R.id.lv_image_file_list);
        waitFor("the albums", () -> albums.getAdapter().getCount() == 1);
        tapCell(albums, 0);
        GridView photos = view(R.id.gv_image_list);
        waitFor("the photos", () -> photos.getAdapter().getCount() == 3);
        tapCell(photos, 1);
        tapCell(photos, 2);
        tapCell(photos, 0);
        assertEquals("3/12", text(picker.getWindow().getDecorView(), R.id.tv_selected_image_num));
        click(R.id.tv_foresee_browse_img);
        ImagePagerActivity preview = open(ImagePagerActivity.class);
        ((ViewPager) view(R.id.pager)).setCurrentItem(1);
        click(R.id.title_bar_right);
        assertEquals("2/2", text(preview.getWindow().getDecorView(), R.id.tv_title));
        back();
        waitFor("the ticks", () -> text(picker.getWindow().getDecorView(), R.id.tv_selected_image_num).equals("2/12")
                && photos.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(i != 2, ((SelectPhotoModel) photos.getAdapter().getItem(i)).isSelect());
        }
        click(R.id.btn_complete);
        closeFinished();
        assertEquals(3, grid.getAdapter().getCount());

        tapCell(grid, 2);
        chooseMenu(1);
        takePhoto("0000FF");
        idle();
        drag(grid, 2, 0);
        click(R.id.btn_upload);
        waitForClose();
        assertEquals("上传成功", toast());
        assertEquals("blue,green,red", colors());

        click(row("香菇").findViewById(R.id.btn_operate_3));
        open(ImageUploadActivity.class);
        DraggableGridView again = view(R.id.draggable_gridview);
        waitFor("the pictures", () -> again.isShown() && again.getAdapter().getCount() == 4);
        tapCell(again, 1);
        ImagePagerActivity pager = open(ImagePagerActivity.class);
        click(R.id.title_bar_right);
        waitFor("the picture to go", () -> text(pager.getWindow().getDecorView(), R.id.tv_title).equals("2/2"));
        assertEquals("blue,red", colors());
        back();
        idle();
        drag(again, 1, 0);
        click(R.id.btn_upload);
        waitForClose();
        assertEquals("red,blue", colors());

        click(row("香菇").findViewById(R.id.btn_operate_3));
        open(ImageUploadActivity.class);
        click(R.id.title_bar_right);
        WebsiteActivity page = open(WebsiteActivity.class);
        String url = page.getIntent().getStringExtra("url");
        assertEquals(server.base() + "wap/merch/imgs/g1006", url);
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonArray images = images();
        int red = html.indexOf(images.get(0).getAsJsonObject().get("imageUrl").getAsString());
        int blue = html.indexOf(images.get(1).getAsJsonObject().get("imageUrl").getAsString());
        assertTrue(html, red > 0 && blue > red);
    }

    /** The goods' detail pictures on the server, in their order. */
    private static JsonArray images() {
        JsonArray sorted = new JsonArray();
        List<JsonElement> all = new ArrayList<>();
        server.state().getAsJsonObject("images").getAsJsonArray("10001").forEach(all::add);
        all.sort((a, b) -> a.getAsJsonObject().get("showNO").getAsInt() - b.getAsJsonObject().get("showNO").getAsInt());
        all.forEach(sorted::add);
        return sorted;
    }

    private static String colors() {
        List<String> colors = new ArrayList<>();
        for (JsonElement image : images()) {
            assertEquals("g1006", image.getAsJsonObject().get("merchId").getAsString());
            colors.add(color(image.getAsJsonObject().get("imageUrl").getAsString()));
        }
        return String.join(",", colors);
    }
}
