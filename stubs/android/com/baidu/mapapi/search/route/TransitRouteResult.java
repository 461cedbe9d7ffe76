// Stand-in for the Baidu map SDK's TransitRouteResult: only named as a parameter type of
// OnGetRoutePlanResultListener; the stand-in RoutePlanSearch does no transit searches.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {

    private TransitRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
