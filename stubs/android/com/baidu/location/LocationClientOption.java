// Stand-in for the Baidu location SDK's LocationClientOption: the request settings the stand-in
// LocationClient reads (GPS on or off for the fix type, scan span for how often it reports).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    int scanSpan;

    /** Only one mode exists here; the position always comes from the hsc.location property. */
    public void setLocationMode(LocationMode mode) {
    }

    /** The hsc.location property is taken to be in the requested coordinate system already. */
    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between reports; below 1000 the client reports once per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
