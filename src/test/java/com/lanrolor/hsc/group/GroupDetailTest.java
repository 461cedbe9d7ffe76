/*
 * Covers a group buy's detail screen, its create and edit form, and its orders list, against the
 * test server. openDetail logs in, opens a row of one tab of the group-buy list and waits for the
 * detail. openNewForm, pickTime and fillForm build up the create form, which
 * createWithPictureFromAlbum submits and formChecksSendNothing checks. The save tests compare what
 * the screen shows with the record stored on the server.
 */
package com.lanrolor.hsc.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.event.AddGroupShoppingActivity;
import com.lanrolor.hsc.activity.event.EventDetailActivity;
import com.lanrolor.hsc.activity.event.EventDetailOrderListActivity;
import com.lanrolor.hsc.activity.event.EventOrderDetailActivity;
import com.lanrolor.hsc.activity.event.GroupShoppingListActivity;
import com.lanrolor.hsc.activity.shelves.ImageUploadActivity;
import com.lanrolor.ui.DraggableGridView;
import com.lanrolor.ui.WebViewWithProgress;

import org.junit.Test;

import java.util.Arrays;

/** A group buy's detail, the create and edit form, and the orders of a group buy. */
public class GroupDetailTest extends GroupScreens {

    /** Opens the detail of a row of a tab (rb_1 online, rb_2 getready) of the group-buy list. */
    private void openDetail(int tab, int position) {
        startLoggedIn();
        openCell(9, GroupShoppingListActivity.class);
        waitForList();
        // Only a tab other than rb_1 is clicked; the list opens on the online tab.
        if (tab != R.id.rb_1) {
            reloadAfter(() -> click(tab));
        }
        click(row(position));
        open(EventDetailActivity.class);
        // The detail counts as loaded once no dialog is up and the name field has text.
        waitFor("the detail", () -> dialog() == null && !text(view(R.id.et_event_name)).isEmpty());
    }

    /** Job 3: the detail of an online group buy: fields, figures, countdown and the pictures page. */
    @Test
    public void detailShowsFiguresCountdownAndPicturesPage() {
        openDetail(R.id.rb_1, 0);
        assertEquals("五常大米团购", text(view(R.id.et_event_name)));
        assertEquals("6.50", text(view(R.id.et_unit_price)));
        assertEquals("袋", text(view(R.id.etv_unit)));
        assertEquals("2.00", text(view(R.id.et_deposit)));
        assertEquals("20", text(view(R.id.et_min_number)));
        assertEquals("2030-12-31 20:00", text(view(R.id.etv_end_time)));
        assertEquals("3", text(view(R.id.tv_person_number)));
        assertEquals("25", text(view(R.id.tv_order_number)));
        assertTrue(text(view(R.id.tv_countdown)), text(view(R.id.tv_countdown)).matches("剩余时间：\\d+天\\d+小时\\d+分钟\\d+秒"));
        // An online group buy has no edit button; the getready one in editFromDetail has.
        assertFalse(view(R.id.title_bar_right).isShown());

        WebView web = ((WebViewWithProgress) view(R.id.wvWebsiteInterface)).getWebView();
        // The pictures page is the web view's last loaded URL, built from the server base and the
        // group id g1001.
        assertEquals(server.base() + "wap/group/imgs/g1001", shadowOf(web).getLastLoadedUrl());
    }

    /** Job 8: the figures of a group buy's detail open its orders (预定列表); a row opens the order. */
    @Test
    public void detailFiguresOpenTheOrdersOfTheGroupBuy() {
        openDetail(R.id.rb_1, 0);
        click(R.id.ll_order_info);
        open(EventDetailOrderListActivity.class);
        waitForList();
        assertEquals("预定列表", text(view(R.id.tv_title)));
        // Orders are listed in server order. Row 2 shows the name, phone, status, quantity and
        // deposit in that order.
        assertEquals(Arrays.asList("王芳", "李强", "赵敏"), rowTitles());
        assertEquals("赵敏\n13700003333\n未发货\n预定数量：\n5\n定金：\n10.00元", text(row(2)));
        click(row(2));
        open(EventOrderDetailActivity.class);
        waitFor("the order", () -> "赵敏".equals(text(view(R.id.tv_recipient))));
    }

    /** Jobs 3 and 4: "编辑" on a group buy not yet published opens the form; a save shows on return. */
    @Test
    public void editFromDetailSavesAndDetailReloads() {
        openDetail(R.id.rb_2, 0);
        // A group buy that is not yet published hides its order figures and offers 编辑 instead.
        assertEquals(View.GONE, view(R.id.ll_order_info).getVisibility());
        assertEquals("编辑", text(view(R.id.title_bar_right)));
        click(R.id.title_bar_right);
        open(AddGroupShoppingActivity.class);
        assertEquals("活动编辑", text(view(R.id.tv_title)));
        assertEquals("阳澄湖大闸蟹团购", text(view(R.id.et_event_name)));
        type(R.id.et_event_name, "阳澄湖大闸蟹预售");
        type(R.id.et_unit_price, "128");
        click(R.id.btn_submit);
        waitFor("the save", () -> text(dialog()).contains("保存成功，是否上传团购图文详情？"));
        // "上传" and back out of it: the form was saved, so the detail reloads when it closes.
        click(dialog().findViewById(com.lanrolor.lib.R.id.btnNegative));
        open(ImageUploadActivity.class);
        back();
        back();
        waitFor("the reload", () -> "阳澄湖大闸蟹预售".equals(text(view(R.id.et_event_name))));
        assertEquals("128", text(view(R.id.et_unit_price)));
        assertEquals("阳澄湖大闸蟹预售", field("groups", "g1003", "title"));
        assertEquals("128", field("groups", "g1003", "price"));
        // The save leaves the step at getready, so editing does not publish.
        assertEquals("getready", field("groups", "g1003", "step"));
    }

    private void openNewForm() {
        startLoggedIn();
        openCell(10, AddGroupShoppingActivity.class);
        assertEquals("发布团购", text(view(R.id.tv_title)));
    }

    private void pickTime(int rowId, int year, int month, int day, int hour) {
        click(rowId);
        AlertDialog picker = (AlertDialog) dialog();
        ((DatePicker) picker.findViewById(com.lanrolor.lib.R.id.datepicker)).updateDate(year, month - 1, day);
        TimePicker time = picker.findViewById(com.lanrolor.lib.R.id.timepicker);
        // The minute is zeroed so the field reads hour:00, e.g. hour 8 shows as 08:00.
        time.setHour(hour);
        time.setMinute(0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void fillForm() {
        type(R.id.et_event_name, "临安山核桃团购");
        type(R.id.et_unit_price, "58");
        type(R.id.et_deposit, "10");
        type(R.id.et_min_number, "30");
        type(R.id.et_min_buy_number, "2");
        type(R.id.et_description, "当季新货，手剥山核桃。");
        // Index 2 of the unit list is 箱 and index 0 of the balUnit list is 斤, as
        // createWithPictureFromAlbum asserts.
        pick(R.id.ll_unit, 2);
        pick(R.id.ll_balUnit, 0);
    }

    /** Job 4: a new group buy from the home grid, with its head picture from the album, then its detail pictures. */
    @Test
    public void createWithPictureFromAlbum() throws Exception {
        openNewForm();
        fillForm();
        assertEquals("箱", text(view(R.id.etv_unit)));
        assertEquals("斤", text(view(R.id.etv_balUnit)));
        // Start on October 1st at 08:00 and end on October 8th at 20:00, more than the one day the
        // form requires.
        pickTime(R.id.ll_start_time, 2030, 10, 1, 8);
        pickTime(R.id.ll_end_time, 2030, 10, 8, 20);
        assertEquals("2030-10-01 08:00", text(view(R.id.etv_start_time)));

        click(R.id.rl_event);
        pickFromAlbum(Color.YELLOW);
        crop();
        assertEquals(View.VISIBLE, view(R.id.iv_event).getVisibility());
        // After the crop the picture shows and the tv_event hint is hidden.
        assertEquals(View.GONE, view(R.id.tv_event).getVisibility());

        click(R.id.btn_submit);
        waitFor("the save", () -> text(dialog()).contains("保存成功，是否上传团购图文详情？"));
        // g1009 is the new record on the server; the form's choices are read back from it.
        JsonObject saved = record("groups", "g1009");
        assertNotNull(saved);
        assertEquals("临安山核桃团购", saved.get("title").getAsString());
        assertEquals("getready", saved.get("step").getAsString());
        assertEquals("箱", saved.get("unitName").getAsString());
        assertEquals("斤", saved.get("balUnitName").getAsString());
        assertEquals("2030-10-08 20:00", saved.get("endTime").getAsString());
        byte[] head = server.stored(saved.get("headImgURL").getAsString());
        assertNotNull(head);
        // The stored head picture must hold more than 100 bytes, not an empty upload.
        assertTrue(head.length > 100);

        // "上传": the detail pictures of the new group buy, kept on the server.
        click(dialog().findViewById(com.lanrolor.lib.R.id.btnNegative));
        ImageUploadActivity upload = open(ImageUploadActivity.class);
        // The upload screen receives the new group's id, so its pictures are filed under that
        // group.
        assertEquals("g1009", upload.getIntent().getStringExtra(ImageUploadActivity.GROUP_ID));
        DraggableGridView grid = view(R.id.draggable_gridview);
        waitFor("the pictures", grid::isShown);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        takePhoto(Color.YELLOW);
        click(R.id.btn_upload);
        waitForClose();
        // An image row carrying groupId g1009 proves the picture was filed under the new group.
        assertNotNull(find(server.rows("images", "10001"), "groupId", "g1009"));
    }

    /** The form's checks: a missing field or a start after the end shows why and sends nothing. */
    @Test
    public void formChecksSendNothing() {
        openNewForm();
        // The groups count taken here is compared at the end: no failed check may add a record.
        int before = server.rows("groups", "10001").size();
        click(R.id.btn_submit);
        assertEquals("请输入活动主题", toast());
        fillForm();
        // With every other field filled, clearing the minimum number leaves only its check
        // failing.
        type(R.id.et_min_number, "");
        click(R.id.btn_submit);
        assertEquals("请输入起团数量", toast());
        type(R.id.et_min_number, "30");
        click(R.id.btn_submit);
        assertEquals("请选择开始和结束时间", toast());

        // A range under a day is refused.
        pickTime(R.id.ll_start_time, 2030, 10, 8, 8);
        pickTime(R.id.ll_end_time, 2030, 10, 8, 20);
        // 08:00 to 20:00 on the same day is 12 hours, under a day, so the end is refused and its
        // field cleared.
        assertEquals("开始时间与结束时间间隔最少1天", toast());
        assertEquals("", text(view(R.id.etv_end_time)));
        click(R.id.btn_submit);
        // With the end cleared, submitting again reports the times as missing.
        assertEquals("请选择开始和结束时间", toast());

        // An end a week after the start passes, so the next check is the missing picture.
        pickTime(R.id.ll_end_time, 2030, 10, 15, 8);
        click(R.id.btn_submit);
        assertEquals("请选择图片", toast());
        assertEquals(before, server.rows("groups", "10001").size());
    }
}
