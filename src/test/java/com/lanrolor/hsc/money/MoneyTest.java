package com.lanrolor.hsc.money;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.money_manage.MoneyManageActivity;

/** What the money tests share: the bill book tab, the funds hub and lists. */
abstract class MoneyTest extends AppTest {

    /** Logs in and opens the bill-book tab; waits for its first page. */
    protected void openBillBook() {
        startLoggedIn();
        click(R.id.main_service_btn);
        waitFor("the bill book", () -> count(billList()) > 0);
    }

    /** Logs in and opens the funds hub from the me tab's row. */
    protected void openHub() {
        startLoggedIn();
        tap("资金管理");
        open(MoneyManageActivity.class);
    }

    /** The bill book's pull-to-refresh list. */
    protected PullToRefreshListView billRefresh() {
        return tabView(1, R.id.lv_refresh_list);
    }

    protected ListView billList() {
        return billRefresh().getRefreshableView();
    }

    protected static int count(ListView list) {
        return rows(list).getCount();
    }

    protected ListAdapter bills() {
        return rows(billList());
    }

    /** The texts of every row the list holds now (header rows included), one string per row. */
    protected static String texts(ListView list) {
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
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    protected static void assertHas(String what, String text) {
        assertTrue("expected " + what + " in\n" + text, text.contains(what));
    }
}
