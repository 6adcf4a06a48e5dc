// Stand-in for the Baidu map SDK's marker description: a position and an icon resource.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    public LatLng position;
    public int icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(int icon) {
        this.icon = icon;
        return this;
    }
}
