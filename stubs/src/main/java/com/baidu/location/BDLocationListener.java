// Stand-in for the Baidu location SDK's fix listener: told the fix the stand-in client reports.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
