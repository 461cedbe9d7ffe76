// Stand-in for the Baidu map SDK's BikingRouteResult: only named as a parameter type of
// OnGetRoutePlanResultListener; the stand-in RoutePlanSearch does no biking searches.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {

    private BikingRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
