/*
 * Tests the comment manager reached from the me tab. It lists rated orders with their goods, the
 * buyer's masked phone and any stored reply. Replying through the input dialog must update both
 * the server's record and the list. A blank reply is refused, and paging goes 10, then 2, then
 * stops; after a failed load a pull reloads the list. rated reads the server's ratings rows for
 * user 10001, so the tests compare the list with what was stored.
 */
package com.lanrolor.hsc.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.comment.CommentMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class CommentTest extends AppTest {

    /** Opens "评论管理" from the me tab and waits for the first page. */
    private ExpandableListView openComments() {
        tap("评论管理");
        open(CommentMainActivity.class);
        ExpandableListView list = view(android.R.id.list);
        // The adapter's group count shows the data arrived, and the child count shows rows were
        // laid out.
        waitFor("the comments", () -> list.getExpandableListAdapter().getGroupCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /**
     * Returns the item-th goods of the order-th rated order in the server's rows, whose isreply
     * and reply fields hold the merchant's answer.
     */
    private JsonObject rated(int order, int item) {
        return server.rows("ratings", "10001").get(order).getAsJsonObject()
                .getAsJsonArray("rateOrderMerchList").get(item).getAsJsonObject();
    }

    @Test
    public void repliesToAComment() {
        startLoggedIn();
        ExpandableListView list = openComments();
        // The first rated order, its goods (buyer's phone masked) and the reply already kept.
        shown(list, "DD202405281001");
        shown(list, "139****5678");
        shown(list, "红富士苹果 5斤装");
        shown(list, "评价：很新鲜，下次还来");
        shown(list, "商家回复：感谢支持，欢迎再次光临");

        tap(list, "回复");
        Dialog box = dialog();
        ((EditText) box.findViewById(R.id.et_public_input_box_content)).setText("谢谢，欢迎再来");
        box.findViewById(R.id.tv_input_box_complete).performClick();
        // isreply turns from 0 to 1 once the server keeps the reply.
        waitFor("the reply kept", () -> rated(0, 0).get("isreply").getAsInt() == 1);
        assertEquals("谢谢，欢迎再来", rated(0, 0).get("reply").getAsString());
        waitFor("the reply shown", () -> find(list, "商家回复：谢谢，欢迎再来") != null);

        back();
        // A freshly opened list loads again from the server, so the reply showing there proves it
        // was stored, not only added to the old list.
        shown(openComments(), "商家回复：谢谢，欢迎再来");
    }

    @Test
    public void blankReplyIsNotSentAndPagingStopsAtTheTotal() {
        startLoggedIn();
        ExpandableListView list = openComments();
        tap(list, "回复");
        Dialog box = dialog();
        ((EditText) box.findViewById(R.id.et_public_input_box_content)).setText("  ");
        box.findViewById(R.id.tv_input_box_complete).performClick();
        idle();
        assertSame(box, dialog());
        assertEquals(0, rated(0, 0).get("isreply").getAsInt());
        box.findViewById(R.id.tiv_public_input_box_close).performClick();
        idle();
        assertNull(dialog());

        // 12 rated orders: a page of 10, then the last 2, then no more.
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        pull(view(R.id.elv_buy_list), true);
        waitFor("the second page", () -> list.getExpandableListAdapter().getGroupCount() == 12);
        // Groups loaded by paging are expanded too; 11 is the last one.
        assertTrue(list.isGroupExpanded(11));
        pull(view(R.id.elv_buy_list), true);
        assertTrue(ShadowToast.showedToast("当前信息加载完毕!"));
        // The pull's refreshing state ends even when no page was left to load.
        assertFalse(this.<PullToRefreshBase<?>>view(R.id.elv_buy_list).isRefreshing());
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
    }

    /** After a failed load a pull-down lists the comments again. */
    @Test
    public void loadsAgainAfterAFailure() {
        startLoggedIn();
        // Takes the data set to fail, how to open the screen, the view to pull, and the check that
        // the list loaded.
        reloadsAfterAFailure("ratings", () -> {
            tap("评论管理");
            open(CommentMainActivity.class);
        }, R.id.elv_buy_list, () -> this.<ExpandableListView>view(android.R.id.list).getExpandableListAdapter().getGroupCount() > 0);
    }
}
