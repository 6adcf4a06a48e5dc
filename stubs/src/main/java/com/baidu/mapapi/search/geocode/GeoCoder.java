// Stand-in for the Baidu geocoding service (no server here): answers a reverse geocode with the city and address of the asked-for point, which is also the one nearby place.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null) {
            return false;
        }
        PoiInfo place = new PoiInfo(null, option.location);
        place.name = place.address;
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(place.city, Collections.singletonList(place)));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
