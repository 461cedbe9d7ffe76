/*
 * Drives the goods picture editor end to end against a media store provider defined here and the
 * test server. DevicePictures answers the screen's image queries with one album built from the
 * files a test paints; its static files and delay are shared with the tests, which set them before
 * the screen queries. The first test walks album picking, deleting in the preview, adding a camera
 * photo, dragging and uploading, and reads the order back from the server through colors(). The
 * second makes one album query slow and checks that opening the album again does not block. The
 * third deletes a taken photo's file before the upload.
 */
package com.lanrolor.hsc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.WebsiteActivity;
import com.lanrolor.hsc.activity.other.ImagePagerActivity;
import com.lanrolor.hsc.activity.other.SelectPhotoImageActivity;
import com.lanrolor.hsc.activity.shelves.ImageUploadActivity;
import com.lanrolor.hsc.activity.shelves.ShelvesActivity;
import com.lanrolor.hsc.bean.merch.ImageBean;
import com.lanrolor.hsc.bean.other.SelectPhotoModel;
import com.lanrolor.ui.DraggableGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DetailPicturesTest extends GoodsTest {

    /** The device's pictures as the media store lists them: one album "Camera" under DCIM. */
    public static class DevicePictures extends DeviceProvider {
        /**
         * Files listed as the album's pictures, in order. The list is static, so each test clears
         * and fills it before creating the provider, and one test's pictures do not carry into the
         * next.
         */
        static final List<File> files = new ArrayList<>();
        /** How long the next query takes (a slow device), in ms. */
        static volatile long delay;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                // The delay is read and reset before sleeping, so only the next query is slow, and
                // a test can wait for delay to fall back to 0 as the sign that the slow query has
                // begun.
                long wait = delay;
                delay = 0;
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // An interrupt during the sleep fails the query instead of returning rows early.
                throw new IllegalStateException(e);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                // Rows are added only when the query has no selection arguments or its first
                // argument is "1", so a query for any other bucket gets an empty cursor with the
                // requested columns.
                if (args == null || args[0].equals("1")) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // Columns are filled by name: _ID gets i + 1 as a Long, so the first file
                        // has id 1; DATA gets the file's path; BUCKET_ID gets "1"; any other
                        // column gets "Camera". All files therefore fall in one album.
                        row[c] = projection[c].equals(MediaStore.MediaColumns._ID) ? (Object) (long) (i + 1)
                                : projection[c].equals(MediaStore.MediaColumns.DATA) ? files.get(i).getPath()
                                : projection[c].equals(MediaStore.Images.ImageColumns.BUCKET_ID) ? "1" : "Camera";
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }
    }

    /**
     * "图片编辑": three pictures ticked in the album, the second deleted in their preview, the two left and one from
     * the camera, reordered and uploaded one by one, come back in that order; one deleted and the rest reordered again; the preview opens the goods' pictures page.
     */
    @Test
    public void uploadsOrdersDeletesAndPreviews() throws Exception {
        DevicePictures.files.clear();
        DevicePictures.files.add(picture("red.png", Color.RED));
        DevicePictures.files.add(picture("green.png", Color.GREEN));
        DevicePictures.files.add(picture("yellow.png", Color.YELLOW));
        // Registering the provider under the media store authority sends the album screen's
        // queries to DevicePictures.
        Robolectric.buildContentProvider(DevicePictures.class).create(MediaStore.AUTHORITY);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startLoggedIn();
        DraggableGridView grid = openPictures();
        // Before any picture is chosen the grid holds one cell, the add tile.
        assertEquals(1, grid.getAdapter().getCount());

        // Tapping the add tile and then choose(0) lead to the album screen that is opened next.
        tapCell(grid, 0);
        choose(0);
        open(SelectPhotoImageActivity.class);
        ListView albums = view(R.id.lv_image_file_list);
        waitFor("the albums", () -> albums.getAdapter().getCount() == 1);
        tapCell(albums, 0);
        GridView photos = view(R.id.gv_image_list);
        waitFor("the photos", () -> photos.getAdapter().getCount() == 3);
        // Photos are ticked in the order green, yellow, red. That tick order later decides both
        // the preview pages and the grid order.
        tapCell(photos, 1);
        tapCell(photos, 2);
        tapCell(photos, 0);
        assertEquals("3/12", text(view(R.id.tv_selected_image_num)));
        click(R.id.tv_foresee_browse_img);
        open(ImagePagerActivity.class);
        ((ViewPager) view(R.id.pager)).setCurrentItem(1);
        click(R.id.title_bar_right);
        assertEquals("2/2", text(view(R.id.tv_title)));
        back();
        // Back on the album, both the counter and the ticks must have caught up with the deletion:
        // only cell 2, yellow, is unticked.
        waitFor("the ticks", () -> text(view(R.id.tv_selected_image_num)).equals("2/12")
                && photos.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(i != 2, ((SelectPhotoModel) photos.getAdapter().getItem(i)).isSelect());
        }
        click(R.id.btn_complete);
        closeFinished();
        // The grid now holds two pictures in tick order, green then red, plus the add tile.
        assertEquals(3, grid.getAdapter().getCount());

        tapCell(grid, 2);
        // The add tile sat at cell 2, so the camera photo takes that place. drag(grid, 2, 0) then
        // moves blue to the front, giving blue, green, red.
        takePhoto(Color.BLUE);
        drag(grid, 2, 0);
        click(R.id.btn_upload);
        waitForClose();
        assertEquals("上传成功", toast());
        // colors() sorts the server rows by showNO, so this checks the upload order and not just
        // which pictures arrived.
        assertEquals("blue,green,red", colors());

        click(row("香菇").findViewById(R.id.btn_operate_3));
        open(ImageUploadActivity.class);
        DraggableGridView again = view(R.id.draggable_gridview);
        // Reopening shows the three uploaded pictures plus the add tile. isShown keeps the count
        // from being read before the screen shows.
        waitFor("the pictures", () -> again.isShown() && again.getAdapter().getCount() == 4);
        // Cell 1 is green. Deleting it in the preview removes it from the server at once, before
        // any upload, as the next assertion checks.
        tapCell(again, 1);
        open(ImagePagerActivity.class);
        click(R.id.title_bar_right);
        waitFor("the picture to go", () -> text(view(R.id.tv_title)).equals("2/2"));
        assertEquals("blue,red", colors());
        back();
        idle();
        // drag(again, 1, 0) puts red before blue, and the upload rewrites the stored order to red,
        // blue.
        drag(again, 1, 0);
        click(R.id.btn_upload);
        waitForClose();
        assertEquals("red,blue", colors());

        click(row("香菇").findViewById(R.id.btn_operate_3));
        open(ImageUploadActivity.class);
        click(R.id.title_bar_right);
        WebsiteActivity page = open(WebsiteActivity.class);
        // The title bar's right button opens the web page of the goods' pictures, whose address
        // ends in the goods id g1006.
        assertEquals(server.base() + "wap/merch/imgs/g1006", page.getIntent().getStringExtra("url"));
    }

    /** An album opened again while it still loads waits for that load and shows its pictures; the screen goes on. */
    @Test
    public void opensAnAlbumWhileOneLoads() throws Exception {
        DevicePictures.files.clear();
        DevicePictures.files.add(picture("red.png", Color.RED));
        Robolectric.buildContentProvider(DevicePictures.class).create(MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startLoggedIn();
        tapCell(openPictures(), 0);
        choose(0);
        open(SelectPhotoImageActivity.class);
        ListView albums = view(R.id.lv_image_file_list);
        waitFor("the albums", () -> albums.getAdapter().getCount() == 1);
        // Only the next query, the one the album tap starts, sleeps for a second.
        DevicePictures.delay = 1000;
        tapCell(albums, 0);
        // delay back at 0 means the slow query has started, so back() leaves the album while it is
        // still loading.
        waitFor("the slow load", () -> DevicePictures.delay == 0);
        back();
        Thread screen = Thread.currentThread();
        AtomicBoolean froze = new AtomicBoolean();
        // A watchdog for the second tap. If the tap has not returned within 5 seconds, it records
        // the freeze and interrupts the test thread, so the test fails instead of hanging.
        Thread watch = new Thread(() -> {
            try {
                Thread.sleep(5000);
                froze.set(true);
                screen.interrupt();
            } catch (InterruptedException e) {
                // the screen went on
            }
        });
        watch.start();
        tapCell(albums, 0);
        // The tap has returned, so interrupting the watchdog ends its sleep and it exits without
        // setting froze.
        watch.interrupt();
        assertFalse("the screen froze", froze.get());
        GridView photos = view(R.id.gv_image_list);
        waitFor("the photos", () -> photos.getAdapter().getCount() == 1);
    }

    /** A picture gone from the device before the upload stops it with a message; nothing is sent. */
    @Test
    public void stopsOnAPictureThatIsGone() throws Exception {
        startLoggedIn();
        DraggableGridView grid = openPictures();
        tapCell(grid, 0);
        takePhoto(Color.BLUE);
        // Deletes the file behind the taken photo, using its smallurl as a local path.
        assertTrue(new File(((ImageBean) grid.getAdapter().getItem(0)).getSmallurl()).delete());
        click(R.id.btn_upload);
        assertEquals("请重新选择图片", toast());
        assertNull(dialog());
        assertFalse(top().isFinishing());
        // No image rows for supplier 10001 means the upload sent nothing.
        assertEquals(0, server.rows("images", "10001").size());
    }

    /** Opens "图片编辑" of 香菇 from the on-sale list and waits for its pictures. */
    private DraggableGridView openPictures() {
        // Cell 7 of the home grid opens the shelves list, whose first page holds 10 rows.
        openCell(7, ShelvesActivity.class);
        waitFor("the first page", () -> rows().getCount() == 10);
        click(row("香菇").findViewById(R.id.btn_operate_3));
        open(ImageUploadActivity.class);
        DraggableGridView grid = view(R.id.draggable_gridview);
        waitFor("the pictures", () -> grid.isShown());
        return grid;
    }

    /** The colours of the goods' detail pictures on the server, in their order. */
    private static String colors() {
        List<JsonElement> images = new ArrayList<>();
        server.rows("images", "10001").forEach(images::add);
        // The server rows are sorted by showNO ascending, so showNO values 2, 0, 1 come out in the
        // order 0, 1, 2.
        images.sort((a, b) -> a.getAsJsonObject().get("showNO").getAsInt() - b.getAsJsonObject().get("showNO").getAsInt());
        List<String> colors = new ArrayList<>();
        for (JsonElement image : images) {
            // Every picture row must belong to goods g1006. The colour names are joined with
            // commas, which gives "" when there are no pictures.
            assertEquals("g1006", image.getAsJsonObject().get("merchId").getAsString());
            colors.add(color(image.getAsJsonObject().get("imageUrl").getAsString()));
        }
        return String.join(",", colors);
    }
}
