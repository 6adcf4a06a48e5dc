// Stand-in for the Baidu map SDK's marker-icon factory: an icon is its drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static int fromResource(int resId) {
        return resId;
    }
}
