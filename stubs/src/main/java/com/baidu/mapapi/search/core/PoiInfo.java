// Stand-in for the Baidu search SDK's place record: a name, an address and a point.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    public PoiInfo() {
    }

    /** A place at the given point, its address being the point itself. */
    public PoiInfo(String name, LatLng location) {
        this.name = name;
        this.location = location;
        this.address = location.toString();
    }
}
