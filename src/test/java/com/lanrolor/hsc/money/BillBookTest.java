package com.lanrolor.hsc.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.AddOrUpdateAccountActivity;
import com.lanrolor.hsc.fragment.FragmentFactory;
import com.lanrolor.hsc.fragment.main.AccountStatementFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BillBookTest extends MoneyTest {

    /** The bill book pages by the server's total, and its filter reloads with the totals of what it keeps. */
    @Test
    public void billBookShowsTotalsPagesAndFilters() {
        openBillBook();
        assertEquals("3362.50", text(tabView(1, R.id.tv_total)));
        assertEquals("交易数量(12笔)", text(tabView(1, R.id.tv_trans_num)));
        assertEquals(10, count(billList()));
        assertHas("西湖餐厅\n2024-05-24\n单号：\nGH20240012\n未付款\n合计：\n550.00\n结算：\n275.00", texts(billList()));

        pull(billRefresh(), true);
        waitFor("the second page", () -> count(billList()) == 12);
        pull(billRefresh(), true);
        assertEquals("当前信息加载完毕!", toast());
        assertEquals(12, count(billList()));

        click(tabView(1, R.id.title_bar_right));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) filter.findViewById(R.id.et_customer)).setText("西湖");
        click(filter.findViewById(R.id.et_from_time));
        pickDate(2024, 5, 10);
        click(filter.findViewById(R.id.et_end_time));
        pickDate(2024, 5, 31);
        assertEquals("2024-05-10", ((TextView) filter.findViewById(R.id.et_from_time)).getText().toString());
        click(filter.findViewById(R.id.tv_complete));
        waitFor("the filtered bills", () -> count(billList()) == 2);
        assertEquals("675.00", text(tabView(1, R.id.tv_total)));
        assertEquals("交易数量(2笔)", text(tabView(1, R.id.tv_trans_num)));
        assertHas("GH20240012", texts(billList()));
        assertHas("GH20240008", texts(billList()));
    }

    /** A bill saved on the form shows at the top of the reloaded bill book, paid as chosen on the wheel. */
    @Test
    public void addsABill() {
        openBillBook();
        click(tabView(1, R.id.title_text));
        open(AddOrUpdateAccountActivity.class);
        type(R.id.et_cust_name, "黄龙体育中心食堂");
        type(R.id.et_order_no, "GH20240100");
        click(R.id.tv_time);
        pickDate(2024, 6, 1);
        type(R.id.et_total_money, "88.5");
        type(R.id.et_pay_money, "88.5");
        click(R.id.ll_is_pay);
        confirm();
        assertEquals("已支付", text(view(R.id.tv_is_pay)));
        click(R.id.title_bar_right);
        waitFor("the save", () -> top().isFinishing());
        assertEquals("保存成功", toast());
        closeFinished();

        waitFor("the new bill", () -> count(billList()) == 10 && texts(billList()).contains("GH20240100"));
        assertHas("黄龙体育中心食堂\n2024-06-01\n单号：\nGH20240100\n已支付\n合计：\n88.50\n结算：\n88.50", texts(billList()));
        assertEquals("交易数量(13笔)", text(tabView(1, R.id.tv_trans_num)));
        JsonObject bill = server.rows("bills", "10001").get(12).getAsJsonObject();
        assertEquals("paid", bill.get("payStatus").getAsString());
        assertEquals("2024-06-01", bill.get("soldTime").getAsString());
    }

    /** Each missing field of the bill form shows its message, in form order, and nothing is sent. */
    @Test
    public void billFormNamesTheMissingField() {
        openBillBook();
        click(tabView(1, R.id.title_text));
        open(AddOrUpdateAccountActivity.class);
        refuses("请输入客户名称");
        type(R.id.et_cust_name, "西湖餐厅");
        refuses("请输入供货单号");
        type(R.id.et_order_no, "GH1");
        refuses("请选择供货时间");
        click(R.id.tv_time);
        pickDate(2024, 6, 1);
        refuses("请输入合计金额");
        type(R.id.et_total_money, "10");
        refuses("请输入结算金额");
        type(R.id.et_pay_money, "10");
        refuses("请选择是否收款");
        assertEquals(null, dialog());
        assertEquals(12, server.rows("bills", "10001").size());
    }

    /** The pay button of an unpaid bill marks it paid on the server; the row and a reload show it paid. */
    @Test
    public void marksABillPaid() {
        openBillBook();
        View row = row(billList(), "GH20240012");
        assertHas("未付款", text(row));
        // Until the reply a loading dialog keeps the other rows' pay buttons and the list from taps.
        row.findViewById(R.id.btn_operate_1).performClick();
        assertHas("正在提交", text(dialog()));
        waitFor("the payment", () -> toast().equals("支付成功"));
        assertHas("已支付", text(row(billList(), "GH20240012")));
        assertEquals(View.GONE, row(billList(), "GH20240012").findViewById(R.id.btn_operate_1).getVisibility());
        assertEquals("paid", server.rows("bills", "10001").get(0).getAsJsonObject().get("payStatus").getAsString());

        Object before = bills().getItem(0);
        pull(billRefresh(), false);
        waitFor("the reload", () -> bills().getItem(0) != before);
        assertHas("GH20240012\n已支付", texts(billList()));
    }

    /** A row reused for a bill of another pay status (the "pay" of old forms) shows neither label nor pay button. */
    @Test
    public void reusedRowOfAnotherPayStatus() {
        server.rows("bills", "10001").get(1).getAsJsonObject().addProperty("payStatus", "pay");
        openBillBook();
        View row = bills().getView(0, null, billList());
        assertHas("未付款", text(row));
        assertEquals(row, bills().getView(1, row, billList()));
        assertHas("钱江食堂\n2024-05-22\n单号：\nGH20240011\n合计：", text(row));
        assertEquals(View.GONE, row.findViewById(R.id.btn_operate_1).getVisibility());
    }

    /**
     * A filter applied while a reload is on its way is loaded once that reload ends; after a failed load
     * the spinner stops and a pull-down loads again.
     */
    @Test
    public void filterDuringALoadAndReloadAfterAFailure() {
        openBillBook();
        click(tabView(1, R.id.title_bar_right));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) filter.findViewById(R.id.et_customer)).setText("西湖");
        // The reload that follows a saved bill, still on its way when the filter is applied.
        ((AccountStatementFragment) FragmentFactory.getMainInstanceByIndex(1)).loadOrderItems(true);
        filter.findViewById(R.id.tv_complete).performClick();
        waitFor("the filtered bills", () -> text(tabView(1, R.id.tv_trans_num)).equals("交易数量(3笔)"));
        waitFor("their rows", () -> count(billList()) == 3);

        JsonElement bills = failOn("bills");
        pull(billRefresh(), false);
        waitFor("the failure", () -> tabView(1, R.id.tv_list_info_hint).getVisibility() == View.VISIBLE);
        assertFalse(billRefresh().isRefreshing());
        server.state().add("bills", bills);
        Object before = bills().getItem(0);
        pull(billRefresh(), false);
        waitFor("the reload", () -> bills().getItem(0) != before);
        assertEquals(3, count(billList()));
    }

    /** Saves the bill form and sees it refused with the message. */
    private void refuses(String message) {
        click(R.id.title_bar_right);
        assertEquals(message, toast());
    }
}
