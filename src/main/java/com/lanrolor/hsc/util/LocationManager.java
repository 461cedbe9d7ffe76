/*
 * Gets the device's position through the Baidu location client, caches it in one shared manager
 * and hands the coordinates to a listener. A cached fix is reused until five minutes have passed
 * since the last attempt. The attempt time is saved to preferences, so the interval survives
 * restarts. A new fix starts the client with one-second scans and takes the first GPS, network or
 * offline result, then stops the client and unregisters its callback.
 */
package com.lanrolor.hsc.util;

import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.AppEntry;
import com.lanrolor.hsc.util.controller.LocationListener;

public class LocationManager {

    //5分钟更新一次
    public static final int REFRESH_INTERVAL = 5;

    private static final String REFRESH_LOCATION_TIME = "refresh_location_time";
    private static LocationManager sManager;

    private long lastTimestamp;
    public double latitude;
    public double longitude;

    private LocationClient mLocationClient;

    private LocationManager() {
        lastTimestamp = AppConfig.getPrefLong(AppEntry.getContext(), REFRESH_LOCATION_TIME, 0);
    }

    public static LocationManager getInstance() {
        if (null == sManager) {
            sManager = new LocationManager();
        }
        return sManager;
    }

    /**
     * Both values must be positive, so coordinates of zero or below count as no fix.
     */
    public boolean isLocated() {
        return latitude > 0 && longitude > 0;
    }

    private boolean shouldRefresh() {
        // The whole seconds since the last attempt must exceed 300: 300999 ms gives 300 and is
        // still fresh, while 301000 ms gives 301 and is stale.
        return ((System.currentTimeMillis() - lastTimestamp) / 1000) > (REFRESH_INTERVAL * 60);
    }

    public void getLocation(final LocationListener listener) {
        // The first call only creates the client and always goes on to locate, skipping the cache
        // check.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(AppEntry.getContext());
        } else {
            if (isLocated() && !shouldRefresh()) {
                if (listener != null) {
                    listener.onLocateSuccess(longitude, latitude);
                }
                return ;
            }
        }

        // A running client means another request is still in flight, so this call retries itself
        // after three seconds on the calling thread's looper.
        if (mLocationClient.isStarted()) {
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            getLocation(listener);
                        }
                    },
                    3 * 1000);
        } else {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setOpenGps(true); // true:启动GPS
            int span = 1000; // 1s定位一次
            option.setScanSpan(span);

            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new BDLocationListener() {
                // Counts results that carried no usable fix; after four of them, the next callback
                // fails whatever it contains.
                private int count;
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location == null) {
                        if (listener != null) {
                            listener.onLocateFailed(mLocationClient);
                        }
                        mLocationClient.unRegisterLocationListener(this);
                        return;
                    }

                    // A failure also records the attempt time, so for the next five minutes a
                    // manager that was located before keeps answering with its old coordinates.
                    if (count > 3) {
                        mLocationClient.stop();
                        if (listener != null) {
                            listener.onLocateFailed(mLocationClient);
                        }
                        lastTimestamp = System.currentTimeMillis();
                        AppConfig.setSettingLong(AppEntry.getContext(), REFRESH_LOCATION_TIME, lastTimestamp);
                        mLocationClient.unRegisterLocationListener(this);
                        return;
                    }

                    // Only GPS, network and offline fixes are accepted; any other location type
                    // just raises the counter.
                    int code = location.getLocType();
                    if (code == BDLocation.TypeGpsLocation ||
                            code == BDLocation.TypeNetWorkLocation ||
                            code == BDLocation.TypeOffLineLocation) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        mLocationClient.stop();
                        if (listener != null) {
                            // Longitude comes before latitude in this callback.
                            listener.onLocateSuccess(longitude, latitude);
                        }
                        lastTimestamp = System.currentTimeMillis();
                        AppConfig.setSettingLong(AppEntry.getContext(), REFRESH_LOCATION_TIME, lastTimestamp);
                        mLocationClient.unRegisterLocationListener(this);
                    } else {
                        count++;
                    }
                }
            });

            mLocationClient.start();
        }
    }
}
