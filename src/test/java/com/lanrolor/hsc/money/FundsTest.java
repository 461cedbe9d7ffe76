/*
 * Drives the funds hub against the test server's stored data: each test logs in and opens the hub
 * through openHub, taps one of its cells to reach the transactions, withdrawal or
 * withdrawal-record screen, and then checks the screen's texts against those records. The
 * inherited helpers count, texts and assertHas read list rows through the adapter, so the checks
 * see every row, not only those laid out. After a withdrawal the test reads the server's "funds"
 * and "withdrawals" rows for supplier 10001 again, to prove what was stored and not only what was
 * shown.
 */
package com.lanrolor.hsc.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.money_manage.CashRecordListActivity;
import com.lanrolor.hsc.activity.personal.money_manage.TransListActivity;
import com.lanrolor.hsc.activity.personal.money_manage.WithdrawCashActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FundsTest extends MoneyTest {

    /** The hub's transaction entry shows the income sums and the income flows. */
    @Test
    public void hubShowsTransactions() {
        openHub();
        click(R.id.fl_transaction);
        open(TransListActivity.class);
        // The list fills asynchronously, so the test polls for the three income rows before
        // reading anything; the sums get their own wait because they may arrive separately from
        // the rows.
        waitFor("the transactions", () -> count(list()) == 3);
        // This screen shows bare amounts, while the hub adds a currency suffix (compare the hub's
        // receivable check later), so each screen is compared with its own exact format.
        waitFor("the sums", () -> text(view(R.id.tv_total_cash)).equals("958.50"));
        assertEquals("850.50", text(view(R.id.tv_receivable)));
        // assertHas checks containment in the newline-joined texts of all rows, so this row's
        // fields must appear together and in exactly this order.
        assertHas("流水号：P20240506008\n452.00元\n佣金：13.56元\n余额：929.74元\n2024-05-06 09:12:30", texts(list()));
    }

    /** A withdrawal to the shown bank account lowers the cash and heads the withdrawal records. */
    @Test
    public void withdrawsAndListsTheRecord() {
        openHub();
        waitFor("the balances", () -> text(view(R.id.tv_receivable)).equals("850.50元"));
        // Joining both views with a space lets one assertion check the balance and the total
        // together.
        assertEquals("1200.00元 3260.00元", text(view(R.id.tv_balance)) + " " + text(view(R.id.tv_total_cash)));
        click(R.id.fl_to_be_cash);
        open(WithdrawCashActivity.class);
        waitFor("the cash", () -> text(view(R.id.tv_receivable_amount)).equals("￥850.50"));
        assertEquals("中国工商银行\n张三\n6222021001234567890",
                text(view(R.id.tv_bank_name)) + "\n" + text(view(R.id.tv_account_name)) + "\n" + text(view(R.id.tv_bank_no)));
        type(R.id.etv_cash_amount, "300");
        click(R.id.btn_submit);
        // The withdrawal screen finishing itself is the sign that the server accepted the request;
        // the toast is only read afterwards.
        waitFor("the withdrawal", () -> top().isFinishing());
        assertEquals("提现申请已提交", toast());
        // Pops the finished withdrawal screen so that the hub is on top again for the following
        // view lookups.
        closeFinished();
        // 850.50 minus the 300 typed gives 550.50, read straight from the server's funds record
        // before the hub is checked.
        assertEquals("550.50", server.record("funds", "10001").get("cash").getAsString());
        waitFor("the hub's new cash", () -> text(view(R.id.tv_receivable)).equals("550.50元"));

        click(R.id.fl_cash_record);
        open(CashRecordListActivity.class);
        waitFor("the records", () -> count(list()) == 3);
        // The new record carries the submit date, so the expected text is built from the device's
        // current date in the same yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The expected text runs past the new record into the first lines of the next, processed
        // record, so the check also proves the new one heads the list.
        assertHas("中国工商银行\n已提交申请\n6222021001234567890\n张三\n提现300.00元\n" + today
                + "\n中国工商银行\n已处理\n", texts(list()));
        assertHas("拒绝\n6222021001234567890\n张三\n户名与卡号不符\n2024-04-02", texts(list()));
    }

    /** Below 200 the screen refuses without asking; above the cash the server refuses; the cash stays. */
    @Test
    public void withdrawalLimits() {
        openHub();
        click(R.id.fl_to_be_cash);
        open(WithdrawCashActivity.class);
        waitFor("the cash", () -> text(view(R.id.tv_receivable_amount)).equals("￥850.50"));
        // With the amount field still empty, the submit button starts out disabled.
        assertFalse(view(R.id.btn_submit).isEnabled());
        // 199.5 is below the 200 floor, so the screen refuses at once with a toast; no waiting is
        // needed because nothing goes to the server.
        type(R.id.etv_cash_amount, "199.5");
        click(R.id.btn_submit);
        assertEquals("提现金额不能低于200", toast());
        // A lone "." is treated like an amount under the floor and gets the same toast.
        type(R.id.etv_cash_amount, ".");
        click(R.id.btn_submit);
        assertEquals("提现金额不能低于200", toast());
        // 850.51 is one cent over the cash of 850.50: it passes the screen's floor check and is
        // refused by the server, which is why the toast is awaited.
        type(R.id.etv_cash_amount, "850.51");
        click(R.id.btn_submit);
        waitFor("the refusal", () -> toast().equals("提现金额不能超过可提现金额850.50元"));
        assertFalse(top().isFinishing());
        // The unchanged cash and the still two withdrawal rows show that neither refusal stored
        // anything.
        assertEquals("850.50", server.record("funds", "10001").get("cash").getAsString());
        assertEquals(2, server.rows("withdrawals", "10001").size());
    }

    /** After a failed load the withdrawal records and the transactions load again on a pull-down. */
    @Test
    public void listsLoadAgainAfterAFailure() {
        openHub();
        // The key names the server data whose first load fails; 2 and 3 are the row counts
        // expected once the pull-down reload succeeds.
        reloadsAfterAFailure(R.id.fl_cash_record, CashRecordListActivity.class, "withdrawals", 2);
        // Returns to the hub so that the second list is opened from its own cell.
        back();
        reloadsAfterAFailure(R.id.fl_transaction, TransListActivity.class, "income", 3);
    }

    /**
     * Adapts a hub cell and its target screen to the inherited check: the opener taps the cell and
     * waits for the screen, the pull-to-refresh list is the view to pull, and success means the
     * list holds the given number of rows.
     */
    private void reloadsAfterAFailure(int cell, Class<? extends Activity> screen, String key, int rows) {
        reloadsAfterAFailure(key, () -> {
            click(cell);
            open(screen);
        }, R.id.lv_refresh_list, () -> count(list()) == rows);
    }
}
