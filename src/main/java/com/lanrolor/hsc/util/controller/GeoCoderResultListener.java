/*
 * Callbacks for a geocoding request: success passes latitude then longitude, and failure passes
 * back the LocationClient.
 */
package com.lanrolor.hsc.util.controller;

import com.baidu.location.LocationClient;

public interface GeoCoderResultListener {
	    void onGetCodeResultSuccess(final double gpsLatitude,
                                    final double gpsLongitude);

	    void onGeoCodeFailed(LocationClient client);

}
