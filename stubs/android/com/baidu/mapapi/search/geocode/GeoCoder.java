// Stand-in for the Baidu map SDK's GeoCoder: looks the city + address text up in a small table of
// places in Hangzhou (landmarks, then districts, then the city itself; the first name the text
// contains wins) and reports the place's bd09ll position, or RESULT_NOT_FOUND when the text names
// none of them. The result goes to the listener set at delivery time, later on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private static final String[] PLACE_NAMES = {
            "武林广场", "西湖文化广场", "杭州东站", "杭州火车站", "黄龙体育中心", "钱江新城",
            "上城区", "拱墅区", "西湖区", "滨江区", "萧山区", "余杭区", "临平区",
            "杭州"
    };

    private static final double[][] PLACE_POSITIONS = {
            {30.2779, 120.1703}, {30.2833, 120.1712}, {30.2963, 120.2193}, {30.2487, 120.1880},
            {30.2737, 120.1367}, {30.2506, 120.2180},
            {30.2484, 120.1773}, {30.3256, 120.1483}, {30.2656, 120.1371}, {30.2146, 120.2181},
            {30.1901, 120.2705}, {30.4247, 120.3069}, {30.4256, 120.3050},
            {30.2799, 120.1617}
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public void geocode(GeoCodeOption option) {
        final GeoCodeResult result = lookUp(option.city + option.address);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    private static GeoCodeResult lookUp(String text) {
        for (int i = 0; i < PLACE_NAMES.length; i++) {
            if (text.contains(PLACE_NAMES[i])) {
                LatLng location = new LatLng(PLACE_POSITIONS[i][0], PLACE_POSITIONS[i][1]);
                return new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, location);
            }
        }
        return new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
    }
}
