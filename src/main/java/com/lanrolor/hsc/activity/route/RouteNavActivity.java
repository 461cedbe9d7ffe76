/*
 * Plans driving routes from the stored current location to a destination, given either as an
 * address or as coordinates, and lists the route lines found. An address is first turned into
 * coordinates by GeoCoderManager, while coordinates alone are searched straight away. Every search
 * goes through the single RoutePlanSearch made in initView, whose listener hides the loading panel
 * and fills the list through RouteLineAdapter. Each tap on the exchange icon swaps start and end
 * and runs a new search in the other direction.
 */
package com.lanrolor.hsc.activity.route;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.map.RouteLineAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.util.GeoCoderManager;
import com.lanrolor.hsc.util.controller.GeoCoderResultListener;

/**
 * @类描述 导航
 */
public class RouteNavActivity extends BaseActivity {
    public final static String TAG = "RouteNavActivity";

    /**
     * Intent extra keys read in initView; one start overload sets the address key and the other
     * sets the two coordinate keys, never both.
     */
    public final static String END_ADDR = "endAddr";

    public final static String END_LAT = "endLat";

    public final static String END_LONG = "endLong";

    @Bind(R.id.start_point)
    EditText mStartPoint;

    @Bind(R.id.end_point)
    EditText mEndPoint;

    @Bind(R.id.listview)
    ListView transitRouteList;

    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;

    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;

    private RouteLineAdapter mTransitAdapter;

    private String startAddr;//出发地地址
    private double startLat;//起点纬度
    private double startLong;//起点经度

    private String endAddr;//目的地地址
    private double endLat;//终点纬度
    private double endLong;//终点经度

    /**
     * Created in initView after the geocode request is issued; every driving search and its result
     * pass through it.
     */
    RoutePlanSearch mSearch = null;    // 搜索模块

    /**
     * Direction flag flipped on every exchange tap: false searches from my position to the
     * destination, true searches the reverse way.
     */
    boolean isExchange;

    /**
     * 页面跳转入口
     */
    public static void start(Activity context, double endLat, double endLong) {
        Intent intent = new Intent(context, RouteNavActivity.class);
        intent.putExtra(END_LAT, endLat);
        intent.putExtra(END_LONG, endLong);
        context.startActivity(intent);
    }

    /**
     * Address only: the end coordinates stay 0 until geocoding fills them in.
     */
    public static void start(Activity context, String endAddr) {
        Intent intent = new Intent(context, RouteNavActivity.class);
        intent.putExtra(END_ADDR, endAddr);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_nav;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this);
        setTitle(getString(R.string.route_plan));
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);

        endAddr = getIntent().getStringExtra(END_ADDR);
        // Missing extras default to 0, so an address-only start leaves both end values at 0.
        endLat = getIntent().getDoubleExtra(END_LAT, 0);
        endLong = getIntent().getDoubleExtra(END_LONG, 0);
        // The start point is the location AppConfig holds when the screen opens; nothing here sets
        // it again.
        startLat = AppConfig.getInstance().getLat();
        startLong = AppConfig.getInstance().getLng();
        startAddr = "我的位置";

        mStartPoint.setText(startAddr);
        mEndPoint.setText(endAddr);

        // On success the geocoded coordinates overwrite endLat and endLong, and a driving search
        // starts. The callback uses mSearch, which is created at the end of this method, so it
        // must be delivered after initView returns.
        // A start with coordinates alone (no address) skips the geocoder: they are searched below.
        if (endAddr != null) {
            GeoCoderManager.getInstance().getLongLat(endAddr, new GeoCoderResultListener() {
                @Override
                public void onGetCodeResultSuccess(double latitude, double longitude) {
                    endLat = latitude;
                    endLong = longitude;
                    Log.i(TAG, "endLat:" + endLat);
                    Log.i(TAG, "endLong:" + endLong);
                    // 设置起终点信息
                    PlanNode stNode = PlanNode.withLocation(new LatLng(startLat, startLong));
                    PlanNode enNode = PlanNode.withLocation(new LatLng(endLat, endLong));

                    mSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(stNode).to(enNode));
                }

                @Override
                public void onGeoCodeFailed(LocationClient locationClient) {
                    // On geocode failure both panels are hidden and a toast is shown; endLat and
                    // endLong stay 0, so the exchange button does nothing.
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    toast("抱歉，未找到结果");
                }
            });
        }
        mSearch = RoutePlanSearch.newInstance();
        // The listener is set before any search starts, so no driving result can arrive unhandled.
        mSearch.setOnGetRoutePlanResultListener(mRoutPlanListener);
        if (endAddr == null) {
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(PlanNode.withLocation(new LatLng(startLat, startLong)))
                    .to(PlanNode.withLocation(new LatLng(endLat, endLong))));
        }
    }

    @OnClick(R.id.iv_exchange)
    public void onExchangePoint(View v) {
        // No end coordinates yet (geocoding still running, or failed): nothing to route.
        if (endLat == 0 && endLong == 0) {
            return;
        }
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        // The old list stays hidden until a new result makes it visible again; if the new search
        // fails, it stays hidden.
        transitRouteList.setVisibility(View.GONE);
        isExchange = !isExchange;
        // 设置起终点信息
        PlanNode stNode;
        PlanNode enNode;
        // Example: the first tap turns isExchange true, so the search runs from the destination to
        // my position; a second tap turns it back.
        if (isExchange) {
            // endAddr is null for a coordinates-only start, so the start field shows empty in that
            // case.
            mStartPoint.setText(endAddr);
            mEndPoint.setText("我的位置");
            stNode = PlanNode.withLocation(new LatLng(endLat, endLong));
            enNode = PlanNode.withLocation(new LatLng(startLat, startLong));
        } else {
            mStartPoint.setText("我的位置");
            mEndPoint.setText(endAddr);
            stNode = PlanNode.withLocation(new LatLng(startLat, startLong));
            enNode = PlanNode.withLocation(new LatLng(endLat, endLong));
        }

        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).to(enNode));
    }

    OnGetRoutePlanResultListener mRoutPlanListener = new OnGetRoutePlanResultListener() {
        // Walking, transit and biking results are ignored, because only driving searches are made
        // here.
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            mLlListLoading.setVisibility(View.GONE);
            mTvListInfoHint.setVisibility(View.GONE);
            // A null result or any error shows the toast. A null result stops here, while an error
            // goes on to the checks below, none of which fills the list for an error.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                toast("抱歉，未找到结果");
                if (result == null) {
                    return;
                }
            }

            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有岐义
                return;
            }

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // An empty route list leaves the list view as it was, which is hidden after an
                // exchange.
                if (result.getRouteLines().size() > 0) {
                    transitRouteList.setVisibility(View.VISIBLE);
                    // A new adapter replaces the old one each time, so the list shows only the
                    // latest search.
                    mTransitAdapter = new RouteLineAdapter(RouteNavActivity.this, result.getRouteLines()
                            , RouteLineAdapter.Type.DRIVING_ROUTE);
                    transitRouteList.setAdapter(mTransitAdapter);
                }
            }
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
        }
    };

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
