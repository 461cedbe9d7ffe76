// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: only named as the parameter type of
// OnGetGeoCoderResultListener; the stand-in GeoCoder does no reverse lookups.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private ReverseGeoCodeResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
