// Stand-in for the Baidu map SDK's WalkingRouteResult: only named as a parameter type of
// OnGetRoutePlanResultListener; the stand-in RoutePlanSearch does no walking searches.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

    private WalkingRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
