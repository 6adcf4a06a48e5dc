// Stand-in for the Baidu map SDK's marker description: its position (the stand-in map draws no icon).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    public LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(int icon) {
        return this;
    }
}
