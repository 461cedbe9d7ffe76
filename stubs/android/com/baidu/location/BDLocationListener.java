// Stand-in for the Baidu location SDK's BDLocationListener: receives each result of the stand-in
// LocationClient on the main thread.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
