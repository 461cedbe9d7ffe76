package com.lanrolor.hsc.group;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the group-buying tests: the home grid, the list screens' rows, the server's records. */
abstract class GroupScreens extends AppTest {

    /** Taps a cell of the home grid on the main screen (9 group buys, 10 new group buy, 11 settled). */
    protected void openCell(int index) {
        GridView grid = view(R.id.gridview);
        click(grid.getAdapter().getView(index, null, grid));
    }

    private ListView listView() {
        return ((PullToRefreshListView) view(R.id.lv_refresh_list)).getRefreshableView();
    }

    /** The list's own adapter (without the pull-to-refresh headers). */
    protected ListAdapter rows() {
        ListAdapter adapter = listView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** A freshly bound row view (its listeners are those of the adapter). */
    protected View row(int position) {
        return rows().getView(position, null, listView());
    }

    /** The first text of every row, e.g. the titles. */
    protected List<String> rowTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows().getCount(); i++) {
            titles.add(text(row(i)).split("\n")[0]);
        }
        return titles;
    }

    /** Waits for the list screen on top to end its load. */
    protected void waitForList() {
        waitFor("the list", () -> view(R.id.ll_list_Loading).getVisibility() == View.GONE);
    }

    /** Does what makes the list screen on top load again, and waits for the rows it gets. */
    protected void reloadAfter(Runnable action) {
        final boolean[] changed = {false};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        ListAdapter adapter = rows();
        adapter.registerDataSetObserver(observer);
        action.run();
        waitFor("the list to reload", () -> changed[0]);
        adapter.unregisterDataSetObserver(observer);
    }

    /** The seed supplier's record with the id under a key of groups.json ("groups", "groupOrders"). */
    protected static JsonObject record(String key, String id) {
        for (JsonElement e : server.state().getAsJsonObject(key).getAsJsonArray("10001")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    protected static String field(String key, String id, String name) {
        JsonObject record = record(key, id);
        return record == null || !record.has(name) ? null : record.get(name).getAsString();
    }
}
