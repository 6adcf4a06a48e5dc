/*
 * Measures the distance from the user's stored location to a given point with the map SDK's
 * DistanceUtil. The number is returned as text from String.valueOf, with no rounding and no unit.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.model.Location;

public class DistanceHelper {

    public static String distanceFromCurrent(LatLng latLng) {
        Location userLocation = GatherTogetherApp.getUserInfo();
        LatLng userLatLng = new LatLng(userLocation.latitude, userLocation.longitude);
        return String.valueOf(DistanceUtil.getDistance(userLatLng, latLng));
    }
}
