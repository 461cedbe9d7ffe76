/*
 * Tests the delivery area screen: districts with their streets, each tickable, plus a select-all
 * box. The choice is saved to the server's serviceAreas rows for user 10001 as a list of codes.
 * The tests show the seeded ticks and that ticking every street of a district selects the whole
 * district. They also check the codes sent on save, that select-all is sent as "0", and that an
 * empty choice is refused. saved returns that list as JSON text, so the stored codes are compared
 * exactly.
 */
package com.lanrolor.hsc.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.DistributioinAreaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DeliveryAreaTest extends AppTest {

    /** Opens "配送区域" from the me tab and waits for the ticks the server keeps. */
    private View openAreas() {
        tap("配送区域");
        open(DistributioinAreaActivity.class);
        // Waits for the loading view to go and the rows to appear, so the ticks read below come
        // from the server.
        waitFor("the areas", () -> view(R.id.ll_list_Loading).getVisibility() == View.GONE
                && ((ListView) view(R.id.lv_specialty)).getChildCount() > 0);
        return view(R.id.lv_specialty);
    }

    private String saved() {
        return server.rows("serviceAreas", "10001").toString();
    }

    @Test
    public void ticksAreasAndSubAreasAndShowsThemAgain() {
        startLoggedIn();
        View list = openAreas();
        // The seed: all of 上城区, two streets of 西湖区.
        assertTrue(shown(list, "上城区").isSelected());
        assertTrue(shown(list, "湖滨街道").isSelected());
        assertFalse(shown(list, "拱墅区").isSelected());
        assertTrue(shown(list, "北山街道").isSelected());
        assertTrue(shown(list, "西溪街道").isSelected());
        assertFalse(shown(list, "翠苑街道").isSelected());

        // Unticks the seeded district.
        tap(list, "上城区");
        // Every street of 拱墅区 ticked one by one is the whole district.
        tap(list, "米市巷街道");
        tap(list, "湖墅街道");
        tap(list, "小河街道");
        tap(list, "北山街道");
        assertTrue(shown(list, "拱墅区").isSelected());
        click(R.id.title_bar_right);
        waitForClose();
        // Worked through: the whole district is saved as its single 6-digit code, and the one
        // street still ticked as its 9-digit code.
        assertEquals("[\"330105\",\"330106002\"]", saved());
        assertTrue(ShadowToast.showedToast("配送区域保存成功"));

        list = openAreas();
        assertFalse(shown(list, "上城区").isSelected());
        assertFalse(shown(list, "湖滨街道").isSelected());
        assertTrue(shown(list, "拱墅区").isSelected());
        assertTrue(shown(list, "小河街道").isSelected());
        assertFalse(shown(list, "北山街道").isSelected());
        assertTrue(shown(list, "西溪街道").isSelected());
        assertFalse(((CheckBox) view(R.id.cb_all)).isChecked());
    }

    @Test
    public void sendsAllAsZeroAndNothingNotAtAll() {
        startLoggedIn();
        openAreas();
        // Tick all, then untick all: nothing is chosen, nothing is sent.
        click(R.id.cb_all);
        click(R.id.cb_all);
        click(R.id.title_bar_right);
        assertEquals("请选择配送区域", toast());
        assertFalse(top().isFinishing());
        // The refusal keeps the screen open and leaves the seeded codes on the server.
        assertEquals("[\"330102\",\"330106001\",\"330106002\"]", saved());

        click(R.id.cb_all);
        click(R.id.title_bar_right);
        waitForClose();
        // Everything chosen is sent as the single code "0".
        assertEquals("[\"0\"]", saved());

        View list = openAreas();
        // Reading "0" back ticks select-all and every district and street.
        assertTrue(((CheckBox) view(R.id.cb_all)).isChecked());
        assertTrue(shown(list, "拱墅区").isSelected());
        assertTrue(shown(list, "翠苑街道").isSelected());
    }
}
