/*
 * Holds one latitude and longitude pair in static fields, so every instance and the static getter
 * share the same values; the two-argument constructor overwrites them for the whole app.
 */
package com.lanrolor.hsc.util;

/**
 * 记录营销系统定位的经纬度
 */

public class LatLong {

    static double lat;
    static double lng;

    public LatLong(){

    }

    public LatLong(double lat, double lng){
        LatLong.lat = lat;
        LatLong.lng = lng;

    }

    public static double[] getLatLng(){
        double latLng[] = {-1,-1};
        latLng[0] = lat;
        latLng[1] = lng;
        return latLng;
    }


    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
