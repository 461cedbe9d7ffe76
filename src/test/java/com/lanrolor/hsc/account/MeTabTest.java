/*
 * Checks the logged-in me tab of supplier 10001: the amounts and unread badge the server fills in,
 * the certification row's review state, the screens each row opens, and the cash-on-delivery
 * switch. Activity starts are read from Robolectric's ShadowActivity queue for the main activity,
 * and server records are seeded or read through the shared server object.
 */
package com.lanrolor.hsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.MainActivity;
import com.lanrolor.hsc.activity.personal.DistributioinAreaActivity;
import com.lanrolor.hsc.activity.personal.RbacActivity;
import com.lanrolor.hsc.activity.personal.SettingActivity;
import com.lanrolor.hsc.activity.personal.comment.CommentMainActivity;
import com.lanrolor.hsc.activity.personal.money_manage.MoneyManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class MeTabTest extends AccountAppTest {

    @Test
    public void showsTheSuppliersStateAndOpensItsScreens() {
        // The supplier's auth record is set to state "2" before start-up, so the me tab reads it
        // on its first load and the row shows the under-review text.
        server.record("auth", "10001").addProperty("state", "2");
        MainActivity main = startLoggedIn();
        // The badge appearing marks that the me tab's requests have answered, so the amounts below
        // are read directly without waiting.
        waitFor("the unread badge", () -> me(R.id.tv_num_hint).getVisibility() == View.VISIBLE);
        assertEquals("1", text(me(R.id.tv_num_hint)));
        assertEquals("1200.00元", text(me(R.id.tv_balance)));
        assertEquals("850.50元", text(me(R.id.tv_receivable)));
        assertEquals("3260.00元", text(me(R.id.tv_total_cash)));

        // Certification under review: the row says so and opens nothing.
        View auth = meRow("供应商认证");
        assertEquals("审核中", text(auth.findViewById(R.id.tv_is_news)));
        click(auth);
        assertEquals("认证信息正在审核中", toast());
        ShadowActivity shadow = shadowOf(main);
        // Null means the click on the certification row queued no activity start.
        assertNull(shadow.getNextStartedActivityForResult());

        // Row title paired with the activity class its click is expected to open.
        Object[][] rows = {
                {"权限管理", RbacActivity.class},
                {"资金管理", MoneyManageActivity.class},
                {"配送区域", DistributioinAreaActivity.class},
                {"评论管理", CommentMainActivity.class},
                {"设置", SettingActivity.class},
        };
        for (Object[] row : rows) {
            click(meRow((String) row[0]));
            // Each call takes one entry from the shadow's queue, so every pass checks only the
            // start that its own click produced.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(((Class<?>) row[1]).getName(), started.intent.getComponent().getClassName());
            assertEquals(row[0], started.intent.getStringExtra("title"));
            // Every row opens its screen with request code 121 and passes its own title as the
            // "title" extra.
            assertEquals(121, started.requestCode);
        }
    }

    @Test
    public void cashOnDeliveryFlipsTheServersFlag() {
        startLoggedIn();
        waitFor("the unread badge", () -> me(R.id.tv_num_hint).getVisibility() == View.VISIBLE);
        // The toggle inside the row is clicked directly rather than the row itself.
        meRow("是否支持货到付款").findViewById(R.id.sbtn_toggle).performClick();
        waitFor("the answer", () -> toast().equals("设置成功"));
        // Reading the server's record, not the screen, confirms the request reached the server and
        // set paylater to 1.
        assertEquals(1, server.record("suppliers", "10001").get("paylater").getAsInt());
    }
}
