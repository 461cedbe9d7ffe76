package com.lanrolor.hsc.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.event.EventListActivity;
import com.lanrolor.hsc.activity.event.EventOrderDetailActivity;
import com.lanrolor.hsc.activity.event.EventOrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The settled list (home grid "团购结算"), the buyers' orders of a group buy and their balance orders. */
public class GroupOrderTest extends GroupScreens {

    /** Opens the buyers' orders of the settled group buy 烟台苹果团购 (g1004). */
    private void openOrders() {
        startLoggedIn();
        openCell(11, EventListActivity.class);
        waitForList();
        click(row(1));
        open(EventOrderListActivity.class);
        waitForList();
    }

    private void openOrder(int position) {
        click(row(position));
        open(EventOrderDetailActivity.class);
        waitFor("the order", () -> dialog() == null && !text(view(R.id.tv_recipient)).isEmpty());
    }

    /** Types the settlement quantity and leaves the field, as the receivable is worked out then. */
    private void settle(String quantity, String actual) {
        view(R.id.et_balNum).requestFocus();
        type(R.id.et_balNum, quantity);
        view(R.id.et_actual_price).requestFocus();
        type(R.id.et_actual_price, actual);
    }

    /** Job 5: the settled list shows the deposits, balances and totals of the group buys. */
    @Test
    public void settledListShowsPaidFigures() {
        startLoggedIn();
        openCell(11, EventListActivity.class);
        waitForList();
        assertEquals(Arrays.asList("五常大米团购", "烟台苹果团购"), rowTitles());
        assertEquals("五常大米团购\n定金：50.00\n尾款：0.00\n合计：50.00", text(row(0)));
        assertEquals("烟台苹果团购\n定金：100.00\n尾款：30.00\n合计：130.00", text(row(1)));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_step).getVisibility());
        assertFalse(row(1).findViewById(R.id.btn_operate_1).isShown());
    }

    /** Job 6: a settled row opens its buyers' orders, searched by phone. */
    @Test
    public void buyersOrdersSearchedByPhone() {
        openOrders();
        assertEquals(Arrays.asList("王芳", "李强", "周杰"), rowTitles());
        assertEquals("王芳\n13900001111\n已发货\n定购数量：\n10\n定金：\n50.00元\n实收金额：\n30.00元", text(row(0)));
        assertEquals("李强\n13900002222\n未发货\n定购数量：\n6\n定金：\n30.00元", text(row(1)));

        reloadAfter(() -> search("1350"));
        assertEquals(Arrays.asList("周杰"), rowTitles());
    }

    /**
     * Job 7: the settlement quantity gives the receivable (quantity x price - deposit); an actual
     * amount more than 10 off asks first; the order then shows as shipped.
     */
    @Test
    public void balanceOrderShipsTheOrder() {
        openOrders();
        openOrder(1);
        assertEquals("13900002222", text(view(R.id.tv_telphone)));
        assertEquals("杭州市拱墅区湖墅南路88号", text(view(R.id.tv_addr)));
        assertEquals("6", text(view(R.id.et_order_number)));
        assertEquals("8.00元", text(view(R.id.et_unit_price)));
        assertEquals("30.00元", text(view(R.id.et_deposit)));
        assertEquals("箱", text(view(R.id.et_balUnit)));

        settle("6", "5");
        assertEquals("18.00", text(view(R.id.et_receivable_price)));
        click(R.id.btn_submit);
        assertTrue(text(dialog()), text(dialog()).contains("应付金额与实付金额相差13.0元，是否确认发货？"));
        confirm();
        waitFor("the balance order", () -> "发货成功".equals(toast()));
        assertEquals(View.GONE, view(R.id.btn_submit).getVisibility());
        assertFalse(view(R.id.et_balNum).isEnabled());
        JsonObject order = record("groupOrders", "o2402");
        assertTrue(order.has("balanceOrder"));
        assertEquals("6", order.get("realNum").getAsString());
        assertEquals("18.00", order.get("amount").getAsString());
        assertEquals("5.00", order.get("realAmount").getAsString());

        back();
        waitFor("the reload", () -> text(row(1)).contains("已发货"));
        assertTrue(text(row(1)).endsWith("实收金额：\n5.00元"));
    }

    /**
     * The balance order's rules: a missing quantity or a declined confirmation sends nothing, a
     * gap of at most 10 needs no confirmation, a shipped order opens filled and locked.
     */
    @Test
    public void balanceOrderRules() {
        openOrders();
        openOrder(2);
        click(R.id.btn_submit);
        assertEquals("请输入结算数量", toast());
        settle("4", "0");
        assertEquals("12.00", text(view(R.id.et_receivable_price)));
        click(R.id.btn_submit);
        click(dialog().findViewById(com.lanrolor.lib.R.id.btnNegative));
        assertTrue(view(R.id.btn_submit).isShown());
        settle("4", "10");
        click(R.id.btn_submit);
        waitFor("the balance order", () -> "发货成功".equals(toast()));
        assertEquals("10.00", field("groupOrders", "o2403", "realAmount"));
        back();

        openOrder(0);
        assertEquals("10", text(view(R.id.et_balNum)));
        assertEquals("30.00", text(view(R.id.et_receivable_price)));
        assertEquals("30.00", text(view(R.id.et_actual_price)));
        assertEquals(View.GONE, view(R.id.btn_submit).getVisibility());
        assertNull(record("groupOrders", "o2402").get("balanceOrder"));
        assertEquals(2, server.state().getAsJsonObject("groupOrders").toString().split("balanceOrder").length - 1);
    }

    /** Submit tapped while the quantity typed last still has the focus: the receivable is worked out. */
    @Test
    public void submitWithQuantityStillFocused() {
        openOrders();
        openOrder(1);
        view(R.id.et_actual_price).requestFocus();
        type(R.id.et_actual_price, "18");
        view(R.id.et_balNum).requestFocus();
        type(R.id.et_balNum, "6");
        click(R.id.btn_submit);
        assertEquals("18.00", text(view(R.id.et_receivable_price)));
        waitFor("the balance order", () -> "发货成功".equals(toast()));
        assertEquals("18.00", field("groupOrders", "o2402", "amount"));
    }

    /** Submit tapped again before the reply sends one balance order only. */
    @Test
    public void submitTappedTwiceSendsOnce() {
        openOrders();
        openOrder(1);
        settle("6", "18");
        int toasts = ShadowToast.shownToastCount();
        fingerTap(view(R.id.btn_submit), 1, 1);
        fingerTap(view(R.id.btn_submit), 1, 1);
        waitFor("the balance order", () -> record("groupOrders", "o2402").has("balanceOrder"));
        runFor(500);
        assertEquals("发货成功", toast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** An order that fails to load shows why; a quantity typed and left then works nothing out. */
    @Test
    public void orderFailingToLoadTakesAQuantity() {
        openOrders();
        server.rows("groupOrders", "10001").remove(record("groupOrders", "o2402"));
        click(row(1));
        open(EventOrderDetailActivity.class);
        waitFor("the failure", () -> "订单不存在".equals(toast()));
        settle("6", "5");
        assertEquals("", text(view(R.id.et_receivable_price)));
        assertFalse(view(R.id.btn_submit).isShown());
    }
}
