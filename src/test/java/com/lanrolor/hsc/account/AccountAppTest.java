package com.lanrolor.hsc.account;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.SettingActivity;

/** The account area's helpers: the me tab's rows, log out from settings. */
public abstract class AccountAppTest extends AppTest {

    /** A view of the me tab (the home tab's cells and title bar share its ids). */
    protected <V extends View> V me(int id) {
        return tabView(3, id);
    }

    /** The me tab's row whose title is the text. */
    protected View meRow(String title) {
        return (View) shown(me(R.id.ll_fragment_me_layout), title).getParent().getParent();
    }

    /** From the main screen's me tab: settings, log out, confirm the question; back on the main screen. */
    protected void logOut() {
        click(meRow("设置"));
        open(SettingActivity.class);
        click(R.id.btn_user_logout);
        assertTrue(text(dialog()).contains("是否退出当前用户？"));
        confirm();
        waitForClose();
    }
}
