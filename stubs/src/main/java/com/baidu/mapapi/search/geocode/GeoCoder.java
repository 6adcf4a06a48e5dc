// Stand-in for the Baidu geocoding service (no server here): answers a reverse geocode with the asked-for point as the address and as the one nearby place.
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
        PoiInfo place = new PoiInfo(option.location.toString(), option.location);
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(Collections.singletonList(place)));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
