// Stand-in for the Baidu map model: keeps the markers added and the last map status asked for.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public final List<MarkerOptions> overlays = new ArrayList<>();
    public MapStatusUpdateFactory.MapStatusUpdate status;

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void animateMapStatus(MapStatusUpdateFactory.MapStatusUpdate update) {
        status = update;
    }
}
