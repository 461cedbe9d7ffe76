// Stand-in for the Baidu location SDK's LocationClientOption: the request settings; the stand-in
// LocationClient reads the scan span (how often it reports).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;

    /** Only one mode exists here; the position always comes from the hsc.location property. */
    public void setLocationMode(LocationMode mode) {
    }

    /** The hsc.location property is taken to be in the requested coordinate system already. */
    public void setCoorType(String coorType) {
    }

    /** The fix is always reported as a GPS one. */
    public void setOpenGps(boolean openGps) {
    }

    /** Milliseconds between reports. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
