// Stand-in for the Baidu location SDK's BDLocation: one result of the stand-in LocationClient, a
// position with the type of fix it came from, or a failure type with no position.
package com.baidu.location;

public class BDLocation {

    /** Fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the offline (cached) positioning data. */
    public static final int TypeOffLineLocation = 66;
    /** Fix from the network positioning service. */
    public static final int TypeNetWorkLocation = 161;
    /** The positioning service could not give a fix. */
    public static final int TypeServerError = 167;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;

    BDLocation(int locType, double latitude, double longitude) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
