// Stand-in for the Baidu map SDK's OnGetRoutePlanResultListener (the four-method interface of the
// 2015-16 SDKs): receives RoutePlanSearch results on the main thread.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
