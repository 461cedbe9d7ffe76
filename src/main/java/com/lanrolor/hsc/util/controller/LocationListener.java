/*
 * Callbacks for a location fix: success passes longitude then latitude, and failure passes back
 * the LocationClient.
 */
package com.lanrolor.hsc.util.controller;

import com.baidu.location.LocationClient;

public interface LocationListener {
	void onLocateSuccess(final double longitude, final double latitude);

	void onLocateFailed(LocationClient client);
}
