/*
 * Checks that tapping a goods row on the shelves list opens its detail with price, packing,
 * origin, order count, delivery times, one extra attribute and a banner of two pictures.
 */
package com.lanrolor.hsc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.GoodsDetailActivity;
import com.lanrolor.hsc.activity.shelves.ShelvesActivity;

import org.junit.Test;

public class GoodsDetailTest extends GoodsTest {

    /** Tapping a row shows the goods with its pictures in the banner, attributes and delivery times. */
    @Test
    public void showsTheGoods() {
        JsonObject g = withPictures("香菇", Color.RED, Color.GREEN);
        // One extra attribute, expected on screen as its name above its value.
        g.add("extendList", JsonParser.parseString("[{name:'保质期',value:'7天'}]"));

        startLoggedIn();
        openCell(7, ShelvesActivity.class);
        waitFor("the first page", () -> rows().getCount() == 10);
        click(row("香菇"));
        GoodsDetailActivity detail = open(GoodsDetailActivity.class);
        waitFor("the goods", () -> text(view(R.id.tv_name)).equals("香菇"));
        // The whole screen's text is searched piece by piece, so the order of unrelated views does
        // not matter.
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("￥12.00/斤\n") && shown.contains("500g/盒") && shown.contains("浙江庆元")
                && shown.contains("25单") && shown.contains("10点前下单，12小时截单；10点前下单，1天内送达")
                && shown.contains("保质期\n7天"));
        ViewPager banner = view(R.id.viewpager);
        assertEquals(2, banner.getAdapter().getCount());
        // One dot for each banner page.
        assertEquals(2, this.<LinearLayout>view(R.id.dots).getChildCount());
        ImageView first = (ImageView) banner.getChildAt(0);
        // The first page's picture is awaited rather than read at once.
        waitFor("the first picture", () -> color(first).equals("red"));
    }
}
