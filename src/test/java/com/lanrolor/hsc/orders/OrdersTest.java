/*
 * Exercises the order features against the test server: the home grid's count badges, the order
 * list for each step with paging and filters, accepting, shipping and calling, route planning, the
 * shared list loader, the rights check and the report tab. Tests change the server's stored state
 * (orders for supplier SID, goods, group buys, accounts) before or during a flow, then read back
 * both the screen and that state through order and step. The helpers at the end wrap the recurring
 * moves: openStep opens a step's list from the home grid and waits for its first load, row polls
 * until a position shows a given order, filter drives the filter popup, and route waits for the
 * first route plan.
 */
package com.lanrolor.hsc.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.HomeOrderListActivity;
import com.lanrolor.hsc.activity.route.RouteNavActivity;
import com.lanrolor.hsc.adapter.MyOrderListAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.bean.merch.ShoppingCarInfoBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.stub.StubServer;
import com.lanrolor.ui.WebViewWithProgress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The orders jobs: home grid counts, the order lists per step, accept, ship, call, route, report tab. */
public class OrdersTest extends AppTest {

    /**
     * The supplier id under which the server keeps this account's orders; order and step look rows
     * up with it.
     */
    private static final String SID = "10001";

    @Test
    public void homeGridCountsOrdersPerStepGoodsAndSettledGroupBuys() {
        // Seeds three goods, two of them online, before login so that the home counts are computed
        // from this state.
        server.state().add("merch", JsonParser.parseString("{\"10001\": [{\"id\": \"g1\", \"isOnline\": 1},"
                + " {\"id\": \"g2\", \"isOnline\": 1}, {\"id\": \"g3\", \"isOnline\": 0}]}"));
        // Seeds three group buys in different steps and results, again before login, so they feed
        // the grid's counts.
        server.state().add("groups", JsonParser.parseString("{\"10001\": [{\"id\": \"e1\", \"step\": \"over\","
                + " \"result\": \"success\"}, {\"id\": \"e2\", \"step\": \"over\", \"result\": \"fail\"},"
                + " {\"id\": \"e3\", \"step\": \"online\"}]}"));
        startLoggedIn();
        showHome();
        // Counts arrive after the grid is drawn, so the test waits on cell 0 first; in the list,
        // an empty string means badge found no visible hint for that cell.
        waitFor("the counts", () -> "12".equals(badge(0)));
        assertEquals(Arrays.asList("12", "3", "2", "1", "2", "1", "", "2", "1", "", "", "1"), badges());
    }

    @Test
    public void orderListPagesAndFilters() {
        startLoggedIn();
        openStep(0);
        assertEquals("新订单", text(view(R.id.tv_title)));
        // Polls until the first row shows this order; the new-order list holds 12 orders, 10 on
        // its first page.
        View first = row(0, "2017052030117");
        String shown = text(first);
        // Each fragment must appear somewhere in the row's joined text: totals, time, recipient,
        // address, note, each item's details and both buttons.
        for (String part : new String[]{"15件/￥69.00元", "2017-05-20 08:00", "刘洋", "13900004444",
                "杭州市江干区天城路1号杭州东站东广场", "请上午送达", "西红柿", "一级", "5斤/箱", "￥3.50/斤", "x10",
                "苹果", "x5", "受理", "不受理"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // The goods picture comes from the stub server (veg.png is green).
        ImageView picture = first.findViewById(R.id.iv_ingredient_img);
        waitFor("the goods picture", () -> color(picture).equals("green"));
        // The first page holds 10 of the 12 new orders.
        assertEquals(10, rows().getCount());

        // Pull up: the second page holds the last 2 of 12; one more pull finds no more.
        pull(true);
        waitFor("page 2", () -> rows().getCount() == 12);
        pull(true);
        // Once all 12 are loaded, a further pull only shows the done toast, stops refreshing and
        // adds no rows.
        assertEquals("当前信息加载完毕!", toast());
        assertFalse(this.<PullToRefreshListView>view(R.id.lv_refresh_list).isRefreshing());
        assertEquals(12, rows().getCount());

        // Filter: the last 5 digits of the order number, then (reset) recipient, then phone.
        filter("||", "30750", "", "");
        waitFor("the order 30750", () -> rows().getCount() == 1 && text(row(0, "2017052030750")).contains("张伟"));
        // The popup still shows the number from the last filter; a null number presses reset,
        // which clears it before the recipient is typed.
        filter("30750||", null, "李娜", "");
        waitFor("李娜's orders", () -> rows().getCount() == 2);
        assertTrue(text(row(1, "2017051832016")).contains("李娜"));
        // The recipient from the previous filter is still shown and is replaced by an empty one,
        // so only the phone fragment filters.
        filter("|李娜|", null, "", "5555");
        waitFor("陈静's order", () -> rows().getCount() == 1 && text(row(0, "2017051930961")).contains("陈静"));
    }

    @Test
    public void acceptingAnOrderOffersToShipItAtOnce() {
        startLoggedIn();
        openStep(0);
        // On a new order the first button accepts it.
        click(row(0, "2017052030117").findViewById(R.id.btn_operate_1));
        waitFor("the ship question", () -> text(dialog()).contains("当前商品是否需要现在发货"));
        // The server already holds the order as accepted while the ship question is shown, so
        // accepting does not wait for the answer.
        assertEquals("accept", step("2017052030117"));
        // The accepted order left the new orders.
        row(0, "2017052030328");
        assertEquals(9, rows().getCount());

        // Confirming ships the accepted order at once, moving it on to the express step.
        confirm();
        waitFor("the order shipped", () -> "express".equals(step("2017052030117")));
        waitFor("the toast", () -> toast().equals("发货成功"));
        // The count stays 9, because the shipped order had already left this list when it was
        // accepted.
        assertEquals(9, rows().getCount());

        // Back home, the counts follow: one new order less, one more on its way.
        back();
        showHome();
        // Cell 0 drops from 12 to 11 and cell 2 rises from 2 to 3; cell 1 stays at 3 because the
        // order entered the accepted step and left it again.
        waitFor("the new counts", () -> "11".equals(badge(0)) && "3".equals(badge(2)));
        assertEquals("3", badge(1));
    }

    @Test
    public void shippingAnAcceptedOrderMovesItToTheExpressList() {
        startLoggedIn();
        openStep(1);
        View order = row(0, "2017051732649");
        // An accepted order's row hides the second button and labels the first as shipping.
        assertEquals(View.GONE, order.findViewById(R.id.btn_operate_2).getVisibility());
        assertEquals("发货", text(order.findViewById(R.id.btn_operate_1)));
        click(order.findViewById(R.id.btn_operate_1));
        waitFor("the toast", () -> toast().equals("发货成功"));
        assertEquals("express", step("2017051732649"));
        // The accepted list drops from 3 to 2 once the order ships.
        waitFor("the order gone", () -> rows().getCount() == 2);

        back();
        openStep(2);
        // The express list's two orders plus the one just shipped make 3, with the shipped one
        // first.
        waitFor("the express list", () -> rows().getCount() == 3);
        assertTrue(text(row(0, "2017051732649")).contains("陈静"));
    }

    @Test
    public void refusingAnOrderCallsTheBuyer() {
        startLoggedIn();
        openStep(0);
        // On a new order the second button does not refuse through the server; it offers to call
        // the buyer.
        click(row(0, "2017052030117").findViewById(R.id.btn_operate_2));
        assertTrue(text(dialog()).contains("你正在拨打：13900004444"));
        confirm();
        // Robolectric records the started activity instead of launching it, so the call intent can
        // be inspected.
        Intent call = shadowOf((android.app.Activity) top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900004444", call.getDataString());
        // No server call: the order is still new.
        assertEquals("submit", step("2017052030117"));
    }

    @Test
    public void routeToTheBuyerStartsAtMyPositionAndSwaps() {
        startLoggedIn();
        // The main screen stored the device's position (30.2779, 120.1703), latitude first.
        assertEquals(30.2779, AppConfig.getInstance().getLat(), 1e-4);
        assertEquals(120.1703, AppConfig.getInstance().getLng(), 1e-4);
        openStep(0);
        click(row(0, "2017052030117").findViewById(R.id.tv_address));
        open(RouteNavActivity.class);
        assertEquals("路线规划", text(view(R.id.tv_title)));
        // 武林广场 -> 杭州东站: 5131 m as the crow flies, 1.3 times on the road, 30 km/h.
        String route = route();
        // Working the comment's numbers: 5131 m times 1.3 is about 6670 m, shown as 6.7 km; at 30
        // km/h (500 m a minute) that is 13.3 minutes, and the screen shows 14, so the minutes are
        // rounded up.
        assertTrue(route, route.startsWith("方案1：约14分钟  |  6.7公里"));
        assertTrue(route, route.contains("向北行驶") && route.contains("右转，向东行驶") && route.endsWith("到达终点"));
        assertEquals("我的位置", text(view(R.id.start_point)));
        assertEquals("杭州市江干区天城路1号杭州东站东广场", text(view(R.id.end_point)));

        // The swap button exchanges start and end, so the directions reverse (north becomes south,
        // east becomes west) while the time and distance stay the same.
        click(R.id.iv_exchange);
        waitFor("the way back", () -> route().contains("向南行驶"));
        assertTrue(route().startsWith("方案1：约14分钟  |  6.7公里") && route().contains("向西行驶"));
        assertEquals("杭州市江干区天城路1号杭州东站东广场", text(view(R.id.start_point)));
        assertEquals("我的位置", text(view(R.id.end_point)));
    }

    @Test
    public void routeToCoordinatesAloneNeedsNoAddress() {
        // Starts without logging in and calls the screen's static start with coordinates only; the
        // expected plan matches the address route because the end point is the same.
        startApp();
        // 杭州东站's position, with no address.
        RouteNavActivity.start(top(), 30.2963, 120.2193);
        open(RouteNavActivity.class);
        assertTrue(route().startsWith("方案1：约14分钟  |  6.7公里"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theFilterIsAsTallAsTheScreenOnADenseScreen() {
        startLoggedIn();
        openStep(0);
        // Under the xhdpi qualifier the filter popup's height must equal the display's full height
        // in pixels.
        click(R.id.title_bar_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(top().getResources().getDisplayMetrics().heightPixels, popup.getHeight());
    }

    @Test
    public void aRowReboundFromANewOrderToAnAcceptedOneOffersOnlyShipping() {
        startApp();
        // Builds the adapter directly, without a list, so that rows can be bound and rebound by
        // hand.
        MyOrderListAdapter adapter = new MyOrderListAdapter(top());
        adapter.addMessageInfoItem(new Gson().fromJson(order("2017052030117"), ShoppingCarInfoBean.class), false);
        adapter.addMessageInfoItem(new Gson().fromJson(order("2017051732649"), ShoppingCarInfoBean.class), false);
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_operate_2).getVisibility());
        // Passing the first row back as the recycled view rebinds it to an accepted order; the
        // second button must be hidden again, so state left over from a new order does not leak
        // into the reused row.
        adapter.getView(1, row, null);
        assertEquals(View.GONE, row.findViewById(R.id.btn_operate_2).getVisibility());
        assertEquals("发货", text(row.findViewById(R.id.btn_operate_1)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSharedListHelperStartsEachListAfresh() throws Exception {
        startLoggedIn();
        // Counts finished pages and errors across every list that GetListInfos starts in this
        // test.
        Events events = new Events();
        GetListInfos lists = GetListInfos.getInstance();
        // Binds the shared loader to the current screen and to this listener before any list is
        // started.
        lists.initlize(top(), events);
        lists.startGetMerchInfoList(false, "true", "苹果");
        waitFor("the goods", () -> events.pages == 1);
        // The staff list is sent without the goods list's filters.
        Field field = StubServer.class.getDeclaredField("commands");
        field.setAccessible(true);
        Map<String, StubServer.Command> commands = (Map<String, StubServer.Command>) field.get(server);
        StubServer.Command users = commands.get("userList");
        List<String> sent = new ArrayList<>();
        // The wrapper records the isOnline and search parameters of each staff request, then
        // answers with the original handler.
        server.command("userList", request -> {
            sent.add(request.get("isOnline") + "|" + request.get("search"));
            return users.run(request);
        });
        try {
            lists.startUserList(false);
            waitFor("the staff", () -> events.pages == 2);
        } finally {
            // Restored in finally so that the original handler is back in place even if the wait
            // fails.
            server.command("userList", users);
        }
        // "null|null" means neither parameter was present, so the goods list's online and search
        // filters were not carried over to the staff request.
        assertEquals(Arrays.asList("null|null"), sent);
        // The staff list had one page; the orders list, started without a request, still pages on.
        lists.startGetOrderByStepList(true, "submit", "", "", "");
        assertTrue(lists.nextPage());
        waitFor("page 2 of the orders", () -> events.pages == 3);
        // onGetPageStart clears the items, so they hold only page 2: the last 2 of the 12 new
        // orders.
        assertEquals(2, events.items.size());
        assertTrue(events.items.get(0) instanceof ShoppingCarInfoBean);

        // The orders' reply, arriving after the goods list has started, is not read as goods.
        lists.startGetOrderByStepList(false, "submit", "", "", "");
        lists.startGetMerchInfoList(false, "true", "");
        waitFor("the goods", () -> events.pages >= 4);
        // Leaves 500 ms for a late orders reply; pages plus errors staying at exactly 4 shows that
        // it produced neither a fourth page nor an error.
        runFor(500);
        assertEquals(4, events.pages + events.errors);
    }

    @Test
    public void anAddressTheGeocoderDoesNotKnowEndsTheLoading() {
        // The address is changed on the server before login, so the list and the route screen see
        // it.
        order("2017052030117").addProperty("address", "某某县幸福路1号");
        startLoggedIn();
        openStep(0);
        click(row(0, "2017052030117").findViewById(R.id.tv_address));
        open(RouteNavActivity.class);
        // The loading panel must hide even when geocoding finds nothing, and the route list stays
        // empty.
        waitFor("the loading to end", () -> view(R.id.ll_list_Loading).getVisibility() == View.GONE);
        assertEquals("抱歉，未找到结果", toast());
        assertEquals(0, ((ListView) view(R.id.listview)).getChildCount());
    }

    @Test
    public void acceptingAnOrderTheBuyerCancelledMeanwhileFails() {
        startLoggedIn();
        openStep(0);
        View first = row(0, "2017052030117");
        // The buyer's cancellation happens on the server after the row is shown, so the screen
        // still offers accepting.
        order("2017052030117").addProperty("step", "cacel");
        click(first.findViewById(R.id.btn_operate_1));
        waitFor("the refusal", () -> toast().equals("买家已取消该订单"));
        assertEquals("cacel", step("2017052030117"));
        // The refused order is neither removed nor moved: the list keeps 10 rows and the order
        // stays in row 0.
        assertEquals(10, rows().getCount());
        row(0, "2017052030117");
    }

    @Test
    public void withoutTheOrdersRightTheListCloses() {
        // A staff member's rights (an admin has every right).
        account().getAsJsonObject("right").addProperty("isadmin", 0);
        account().getAsJsonObject("right").addProperty("orders", 0);
        startLoggedIn();
        showHome();
        openCell(0, HomeOrderListActivity.class);
        // The refusal is a custom toast whose text sits in the library layout's message view.
        assertTrue(ShadowToast.showedCustomToast("权限不足，请联系管理员增加权限", com.lanrolor.lib.R.id.tvMessage));
        // The list screen closes itself after refusing.
        waitForClose();
    }

    @Test
    public void reportTabShowsThisSuppliersReport() {
        startLoggedIn();
        click(R.id.main_manager_btn);
        WebView web = ((WebViewWithProgress) view(R.id.wvWebsiteInterface)).getWebView();
        // Waits until the web view has been asked to load a URL.
        waitFor("the report page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        String token = UserUtils.getInstance().getUserToken();
        // The URL joins the server base, the report path, the device's imei and the user's token;
        // the width value is not compared.
        assertTrue(url, url.startsWith(server.base() + "wap/report/supplier/index?imei="
                + UserUtils.getInstance().getUserImei() + "&token=" + token + "&width="));
    }

    // --- helpers ---

    /** What a list's listener hears: the rows of the latest page, pages finished, errors. */
    private static class Events implements OnListInfoItemLoadListener {
        /**
         * Rows of the latest page only, because each page start clears them.
         */
        final List<Object> items = new ArrayList<>();
        int pages;
        int errors;

        public void onStart() {
        }

        public void onFinish() {
        }

        public void onGetItem(Object item) {
            items.add(item);
        }

        public void onGetPageStart() {
            items.clear();
        }

        /**
         * Counts every finished page, first or not.
         */
        public void onGetPageFinish(boolean bFirstPage) {
            pages++;
        }

        /**
         * Errors are counted so that pages and errors can be summed when checking the late-reply
         * case.
         */
        public void onError(boolean bFirstPage, String command, String message) {
            errors++;
        }
    }

    private JsonObject account() {
        // The first account in the server's state, whose rights the rights test edits before
        // logging in.
        return server.state().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    private JsonObject order(String orderNo) {
        // Finds the stored order row with this order number among the supplier's orders.
        return find(server.rows("orders", SID), "orderNo", orderNo);
    }

    private String step(String orderNo) {
        return order(orderNo).get("step").getAsString();
    }

    private void showHome() {
        click(R.id.main_home_btn);
    }

    private GridView grid() {
        return view(R.id.gridview);
    }

    private String badge(int cell) {
        View cellView = grid().getChildAt(cell);
        TextView hint = cellView == null ? null : (TextView) cellView.findViewById(R.id.tv_num_hint);
        // Yields "" when the cell is not laid out, has no hint view, or its hint is hidden, so
        // cells without a count compare as empty.
        return hint == null || hint.getVisibility() != View.VISIBLE ? "" : hint.getText().toString();
    }

    private List<String> badges() {
        List<String> badges = new ArrayList<>();
        // Reads the first 12 grid cells, the number the home grid test expects.
        for (int i = 0; i < 12; i++) {
            badges.add(badge(i));
        }
        return badges;
    }

    /** Taps a home grid cell (0-5: the order steps) and waits for its list's first page. */
    private void openStep(int cell) {
        showHome();
        openCell(cell, HomeOrderListActivity.class);
        // The loading panel hides once the first load ends, so the list is ready for row.
        waitFor("the orders", () -> view(R.id.ll_list_Loading).getVisibility() == View.GONE);
    }

    /** Waits for the list row at the position to show the order, and returns it. */
    private View row(int position, String orderNo) {
        final View[] row = new View[1];
        waitFor("order " + orderNo + " in row " + position, () -> {
            ListView list = list();
            // Scrolling to the position makes its row laid out; getChildAt counts only laid-out
            // children (headers included), so the index adds the header count and subtracts the
            // first visible position: position 5 with 1 header and first visible 3 gives child 3.
            list.setSelection(position);
            row[0] = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
            // Rows without an order-number view, such as headers, are skipped rather than read.
            return row[0] != null && row[0].findViewById(R.id.tv_order_no) != null
                    && orderNo.equals(text(row[0].findViewById(R.id.tv_order_no)));
        });
        return row[0];
    }

    /** Pulls the list down or up as the user's finger would, when its mode lets it. */
    private void pull(boolean up) {
        PullToRefreshListView view = view(R.id.lv_refresh_list);
        // Up needs a footer loader and down a header loader, so a pull the mode forbids fails
        // here.
        assertTrue(up ? view.getMode().showFooterLoadingLayout() : view.getMode().showHeaderLoadingLayout());
        pull(view, up);
    }

    /**
     * Opens the filter, which shows the last one applied ("orderNo|recipient|phone"), keeps the order number
     * (null: resets), and applies it.
     */
    private void filter(String last, String orderNo, String recipient, String phone) {
        click(R.id.title_bar_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be showing before its fields are read.
        assertTrue(popup.isShowing());
        View panel = popup.getContentView();
        // The three fields are compared as one "orderNo|recipient|phone" string, the same form as
        // last.
        assertEquals(last, text(panel.findViewById(R.id.et_order_no)) + "|" + text(panel.findViewById(R.id.et_customer))
                + "|" + text(panel.findViewById(R.id.et_phonoe)));
        if (orderNo == null) {
            click(panel.findViewById(R.id.tv_reset));
        } else {
            ((TextView) panel.findViewById(R.id.et_order_no)).setText(orderNo);
        }
        ((TextView) panel.findViewById(R.id.et_customer)).setText(recipient);
        ((TextView) panel.findViewById(R.id.et_phonoe)).setText(phone);
        click(panel.findViewById(R.id.tv_complete));
        // Applying the filter must close the popup.
        assertTrue(!popup.isShowing());
    }

    /** Every text of the first route plan. */
    private String route() {
        final ListView routes = view(R.id.listview);
        // Waits until the list is visible and at least one plan is laid out, since plans arrive
        // after the search finishes.
        waitFor("a route", () -> routes.getVisibility() == View.VISIBLE && routes.getChildCount() > 0);
        return text(routes.getChildAt(0));
    }
}
