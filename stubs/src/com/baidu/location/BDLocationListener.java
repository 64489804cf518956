// Stand-in for the Baidu location SDK (a device, not rebuilt): receives the locations a LocationClient delivers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
