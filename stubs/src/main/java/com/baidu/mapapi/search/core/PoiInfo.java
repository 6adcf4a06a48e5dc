// Stand-in for the Baidu search SDK's place record: a name, an address and a point; a place's city and address
// are worked out from the nearest of a few city centres.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    /** City, district and street at the centres that the stand-in knows, and the centres' points. */
    private static final String[][] CENTRE_NAMES = {
            {"北京市", "东城区", "东长安街"},
            {"上海市", "黄浦区", "人民大道"},
            {"杭州市", "上城区", "延安路"},
    };
    private static final LatLng[] CENTRE_POINTS = {
            new LatLng(39.909, 116.397),
            new LatLng(31.230, 121.473),
            new LatLng(30.259, 120.165),
    };

    public PoiInfo() {
    }

    /** A place at the given point, in the city of the nearest centre; its address numbers the street there by the distance. */
    public PoiInfo(String name, LatLng location) {
        int nearest = 0;
        for (int i = 1; i < CENTRE_POINTS.length; i++) {
            if (DistanceUtil.getDistance(location, CENTRE_POINTS[i]) < DistanceUtil.getDistance(location, CENTRE_POINTS[nearest])) {
                nearest = i;
            }
        }
        long houseNumber = 1 + Math.round(DistanceUtil.getDistance(location, CENTRE_POINTS[nearest]) / 100);
        this.name = name;
        this.location = location;
        this.city = CENTRE_NAMES[nearest][0];
        this.address = CENTRE_NAMES[nearest][0] + CENTRE_NAMES[nearest][1] + CENTRE_NAMES[nearest][2] + houseNumber + "号";
    }
}
