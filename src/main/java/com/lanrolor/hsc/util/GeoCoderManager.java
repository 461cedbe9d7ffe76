/*
 * Turns an address into latitude and longitude through the Baidu map geocoding service and reports
 * the outcome asynchronously to the caller's listener. One lazily created manager is shared, while
 * each lookup builds its own GeoCoder.
 */
package com.lanrolor.hsc.util;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanrolor.hsc.app.AppEntry;
import com.lanrolor.hsc.util.controller.GeoCoderResultListener;

public class GeoCoderManager {
    private static GeoCoderManager sManager;

    public static GeoCoderManager getInstance() {
        if (null == sManager) {
            sManager = new GeoCoderManager();
        }
        return sManager;
    }

    /**
     * Looks up coordinates for an address. A null or failed result shows a toast and tells the
     * listener (there is no location client here: null).
     */
    public void getLongLat(String address, final GeoCoderResultListener listener){
        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.geocode(new GeoCodeOption().city("").address(address));
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Success needs both a result and a no-error code; any other outcome, including a
                // missing result, takes the failure branch.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Latitude is passed first, then longitude.
                    listener.onGetCodeResultSuccess(result.getLocation().latitude, result.getLocation().longitude);
                }else{
                    //返回结果未能识别
                    Toast.makeText(AppEntry.getContext(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                    listener.onGeoCodeFailed(null);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
    }
}
