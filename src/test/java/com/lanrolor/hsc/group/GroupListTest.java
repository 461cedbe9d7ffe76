package com.lanrolor.hsc.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.event.EventOrderListActivity;
import com.lanrolor.hsc.activity.event.GroupShoppingListActivity;
import com.lanrolor.hsc.util.UserUtils;

import org.junit.Test;

import java.util.Arrays;

/** The group-buy lists (home grid "团购管理"): tabs, search, paging, and the row buttons. */
public class GroupListTest extends GroupScreens {

    private void openList() {
        startLoggedIn();
        openCell(9, GroupShoppingListActivity.class);
        waitForList();
    }

    private void tab(int id) {
        reloadAfter(() -> click(id));
    }

    /** Job 1: each tab lists the group buys in its state, with the button that state offers. */
    @Test
    public void tabsListEachStateWithItsButton() {
        openList();
        assertEquals(Arrays.asList("五常大米团购", "赣南脐橙团购"), rowTitles());
        // Online: the progress text, and "满团结束" only once the orders reach the minimum.
        assertEquals("五常大米团购\n已有3人定购25袋\n满团结束", text(row(0)));
        assertEquals("赣南脐橙团购\n已有2人定购8箱", text(row(1)));
        // Below the minimum there is no button, in a row recycled from a full one too.
        assertEquals(View.GONE, rows().getView(1, row(0), list()).findViewById(R.id.btn_operate_1).getVisibility());

        tab(R.id.rb_2);
        assertEquals("阳澄湖大闸蟹团购\n发布", text(row(0)));

        tab(R.id.rb_3);
        assertEquals(Arrays.asList("烟台苹果团购\n活动成功", "云南普洱茶团购\n发起退款", "新疆红枣团购\n退款处理中",
                "东北木耳团购\n活动失败", "舟山带鱼团购\n退款成功"),
                Arrays.asList(text(row(0)), text(row(1)), text(row(2)), text(row(3)), text(row(4))));

        // The title search keeps to the tab, and to the tabs chosen after it.
        reloadAfter(() -> search("团购"));
        assertEquals(5, rows().getCount());
        reloadAfter(() -> search("苹果"));
        assertEquals(Arrays.asList("烟台苹果团购"), rowTitles());
        tab(R.id.rb_1);
        assertEquals(0, rows().getCount());
        assertEquals("还没有活动信息", text(view(R.id.tv_list_info_hint)));
    }

    /** Job 2: publish, close when full and refund change the state, and the lists follow. */
    @Test
    public void publishCloseWhenFullAndRefund() {
        openList();
        click(row(0).findViewById(R.id.btn_operate_1));
        waitFor("the hand-over", () -> "over".equals(field("groups", "g1001", "step")));
        assertEquals("success", field("groups", "g1001", "result"));
        waitFor("the reload", () -> rows().getCount() == 1);
        assertEquals("赣南脐橙团购", rowTitles().get(0));

        tab(R.id.rb_2);
        click(row(0).findViewById(R.id.btn_operate_1));
        waitFor("the publish", () -> "online".equals(field("groups", "g1003", "step")));
        waitFor("the row to go", () -> rows().getCount() == 0);
        assertEquals("还没有活动信息", text(view(R.id.tv_list_info_hint)));

        tab(R.id.rb_3);
        assertEquals("五常大米团购\n活动成功", text(row(0)));
        assertEquals("烟台苹果团购\n活动成功", text(row(1)));
        click(row(2).findViewById(R.id.btn_operate_1));
        waitFor("the refund", () -> "waiting".equals(field("groups", "g1005", "refundStatus")));
        waitFor("the reload", () -> text(row(2)).equals("云南普洱茶团购\n退款处理中"));

        tab(R.id.rb_1);
        assertEquals(Arrays.asList("赣南脐橙团购", "阳澄湖大闸蟹团购"), rowTitles());
    }

    /**
     * A state without an action sends nothing from its button; a request whose log-in has ended
     * (TIMEOUT) changes nothing and logs the app out.
     */
    @Test
    public void buttonsWithoutActionAndTimeout() {
        openList();
        tab(R.id.rb_3);
        click(row(0).findViewById(R.id.btn_operate_1));
        click(row(3).findViewById(R.id.btn_operate_1));
        runFor(300);
        assertEquals("success", field("groups", "g1004", "result"));
        assertEquals("", field("groups", "g1007", "refundStatus"));

        tab(R.id.rb_2);
        server.logoutAll(server.state().getAsJsonArray("accounts").get(0).getAsJsonObject());
        click(row(0).findViewById(R.id.btn_operate_1));
        waitFor("the log-out", () -> !UserUtils.getInstance().userIsLogin());
        assertEquals("你的帐号在其他设备登录或还未登录！", toast());
        assertEquals("getready", field("groups", "g1003", "step"));
    }

    /** Paging stops at the server's total; an online time that has passed ends the group buy. */
    @Test
    public void pagingStopsAtTotalAndTimeEndsGroupBuys() {
        for (int i = 0; i < 12; i++) {
            JsonObject group = record("groups", "g1003").deepCopy();
            group.addProperty("id", "g3" + i);
            group.addProperty("title", "预售" + i);
            server.rows("groups", "10001").add(group);
        }
        record("groups", "g1002").addProperty("endTime", "2024-01-01 20:00");
        openList();
        assertEquals(Arrays.asList("五常大米团购"), rowTitles());
        assertEquals("fail", field("groups", "g1002", "result"));

        tab(R.id.rb_2);
        assertEquals(10, rows().getCount());
        reloadAfter(() -> pull(view(R.id.lv_refresh_list), true));
        assertEquals(13, rows().getCount());
        assertEquals("预售11", rowTitles().get(12));
        pull(view(R.id.lv_refresh_list), true);
        assertEquals("当前信息加载完毕!", toast());
        assertEquals(13, rows().getCount());
        reloadAfter(() -> pull(view(R.id.lv_refresh_list), false));
        assertEquals(10, rows().getCount());
    }

    /** Job 6 from the list: the "已有N人定购" text opens the buyers' orders of that group buy. */
    @Test
    public void progressTextOpensBuyersOrders() {
        openList();
        click(row(1).findViewById(R.id.tv_order_progress));
        open(EventOrderListActivity.class);
        waitForList();
        assertEquals(Arrays.asList("王芳", "孙丽"), rowTitles());
        assertNull(record("groupOrders", "o2201").get("balanceOrder"));
        assertTrue(text(row(0)).contains("未发货"));
        assertFalse(text(row(0)).contains("实收金额"));
    }

    /** After a failed load a pull-down lists the group buys again. */
    @Test
    public void loadsAgainAfterAFailure() {
        startLoggedIn();
        reloadsAfterAFailure("groups", () -> openCell(9, GroupShoppingListActivity.class), R.id.lv_refresh_list, () -> rowTitles().size() == 2);
    }
}
