// Stand-in for the Baidu location SDK's LocationClient: reports the position from the system
// property hsc.location ("lat,lng") as a GPS fix to its listeners on the main thread, every scan
// span while started. With no property, or one that does not read as two numbers, it reports
// BDLocation.TypeServerError with no position.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mHandler;
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            // Listeners may stop the client or unregister themselves while being told.
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    private BDLocation readLocation() {
        String value = System.getProperty("hsc.location");
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    return new BDLocation(BDLocation.TypeGpsLocation, lat, lng);
                } catch (NumberFormatException e) {
                    // falls through to the failure result
                }
            }
        }
        return new BDLocation(BDLocation.TypeServerError, 0, 0);
    }
}
