package com.lanrolor.hsc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.shelves.ShelvesActivity;

import org.junit.Test;

public class ShelvesTest extends GoodsTest {

    /** On-shelf goods page 10 at a time up to the server's total, pulling down reloads; search and tabs filter. */
    @Test
    public void listsPageSearchAndTabs() {
        startLoggedIn();
        openCell(7, ShelvesActivity.class);
        waitFor("the first page", () -> rows().getCount() == 10);
        View row = row("菜籽油");
        assertEquals("￥68.00/瓶", text(row.findViewById(R.id.tv_price)));
        assertEquals("下架", text(row.findViewById(R.id.btn_operate_1)));

        pull(view(R.id.lv_refresh_list), true);
        waitFor("the second page", () -> rows().getCount() == 12);
        assertTrue(names().endsWith("菠菜,上海青"));
        pull(view(R.id.lv_refresh_list), true);
        assertEquals("当前信息加载完毕!", toast());
        assertEquals(12, rows().getCount());

        goods("菜籽油").addProperty("price", "66.00");
        pull(view(R.id.lv_refresh_list), false);
        waitFor("the list again", () -> rows().getCount() == 10 && text(row("菜籽油").findViewById(R.id.tv_price)).equals("￥66.00/瓶"));

        search("萝卜");
        waitFor("the found goods", () -> names().equals("胡萝卜"));
        click(R.id.rb_2);
        waitFor("the found goods off the shelf", () -> names().equals("白萝卜"));

        back();
        openCell(8, ShelvesActivity.class);
        assertTrue(this.<RadioButton>view(R.id.rb_2).isChecked());
        waitFor("the goods off the shelf", () -> names().equals("雪梨,白萝卜,老抽酱油"));
        assertEquals("上架", text(row("雪梨").findViewById(R.id.btn_operate_1)));
    }

    /**
     * A row's button takes the goods off the shelf (or puts it on): it leaves the tab, shows in the other, and the
     * home grid's on-sale and off-shelf counts follow.
     */
    @Test
    public void switchesOnAndOffTheShelf() {
        startLoggedIn();
        waitFor("the counts", () -> counts().equals("12/3"));
        openCell(7, ShelvesActivity.class);
        waitFor("the first page", () -> rows().getCount() == 10);
        click(row("香菇").findViewById(R.id.btn_operate_1));
        waitFor("the row to leave", () -> !names().contains("香菇"));
        click(row("菜籽油").findViewById(R.id.btn_operate_1));
        waitFor("the row to leave", () -> !names().contains("菜籽油"));
        assertEquals(0, goods("香菇").get("isOnline").getAsInt());
        click(R.id.rb_2);
        waitFor("the goods off the shelf", () -> names().equals("雪梨,白萝卜,老抽酱油,菜籽油,香菇"));

        click(row("雪梨").findViewById(R.id.btn_operate_1));
        waitFor("the row to leave", () -> !names().contains("雪梨"));
        assertEquals(1, goods("雪梨").get("isOnline").getAsInt());
        click(R.id.rb_1);
        waitFor("the goods on the shelf", () -> names().startsWith("雪梨,东北大米,"));
        back();
        waitFor("the counts", () -> counts().equals("11/4"));
    }

    /** The counts of the home grid's on-sale and off-shelf cells. */
    private String counts() {
        GridView grid = view(R.id.gridview);
        return text(grid.getAdapter().getView(7, null, grid).findViewById(R.id.tv_num_hint)) + "/"
                + text(grid.getAdapter().getView(8, null, grid).findViewById(R.id.tv_num_hint));
    }

    /** After a failed load a pull-down lists the goods again. */
    @Test
    public void loadsAgainAfterAFailure() {
        startLoggedIn();
        reloadsAfterAFailure("merch", () -> openCell(7, ShelvesActivity.class), R.id.lv_refresh_list, () -> rows().getCount() == 10);
    }
}
