package com.lanrolor.hsc.group;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the group-buying tests: the list screens' rows, the server's records. */
abstract class GroupScreens extends AppTest {

    /** A freshly bound row view (its listeners are those of the adapter). */
    protected View row(int position) {
        return rows().getView(position, null, list());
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
        return find(server.rows(key, "10001"), "id", id);
    }

    protected static String field(String key, String id, String name) {
        JsonObject record = record(key, id);
        return record == null || !record.has(name) ? null : record.get(name).getAsString();
    }
}
