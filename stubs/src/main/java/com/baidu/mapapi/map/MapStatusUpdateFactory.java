// Stand-in for the Baidu map SDK's camera-update factory: an update is a centre and a zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }

    public static class MapStatusUpdate {
        public final LatLng target;
        public final float zoom;

        MapStatusUpdate(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }
}
