package com.lanrolor.hsc.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.money_manage.MoneyManageActivity;
import com.lanrolor.hsc.fragment.FragmentFactory;


/** What the money tests share: the bill book tab, the funds hub, lists, dates and server state. */
abstract class MoneyTest extends AppTest {

    /** Logs in and opens the bill-book tab; waits for its first page. */
    protected void openBillBook() {
        startLoggedIn();
        click(R.id.main_service_btn);
        waitFor("the bill book", () -> count(billList()) > 0);
    }

    /** Logs in and opens the funds hub from the me tab's row. */
    protected MoneyManageActivity openHub() {
        startLoggedIn();
        click(clickable(find(top().getWindow().getDecorView(), "资金管理")));
        return open(MoneyManageActivity.class);
    }

    /** The bill book's pull-to-refresh list. */
    protected PullToRefreshListView billRefresh() {
        return (PullToRefreshListView) FragmentFactory.getMainInstanceByIndex(1).getView().findViewById(R.id.lv_refresh_list);
    }

    protected ListView billList() {
        return billRefresh().getRefreshableView();
    }

    /** A view of the bill-book tab (the other tabs have title bars too). */
    protected <V extends View> V billView(int id) {
        return FragmentFactory.getMainInstanceByIndex(1).getView().findViewById(id);
    }

    /** The list's own adapter (without header rows). */
    protected static ListAdapter adapter(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    protected static int count(ListView list) {
        return adapter(list).getCount();
    }

    protected ListAdapter bills() {
        return adapter(billList());
    }

    /** The list of the screen on top. */
    protected ListView list() {
        return ((PullToRefreshListView) view(R.id.lv_refresh_list)).getRefreshableView();
    }

    /** The texts of every row the list holds now (header rows included), one string per row. */
    protected static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            all.append(text(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return all.toString();
    }

    /** The shown row (laid out in the list) that contains the text. */
    protected static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + rows(list));
    }

    /** Picks a date in the date dialog on top and confirms it. */
    protected void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        assertNotNull("no date dialog", picker);
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The view itself or the nearest ancestor that takes clicks. */
    protected static View clickable(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected JsonObject funds() {
        return server.state().getAsJsonObject("funds").getAsJsonObject("10001");
    }

    protected JsonArray state(String key) {
        return server.rows(key, "10001");
    }

    protected static void assertHas(String what, String text) {
        assertTrue("expected " + what + " in\n" + text, text.contains(what));
    }
}
