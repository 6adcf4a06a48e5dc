// Stand-in for the Baidu place search service (no server here): answers with one place at the asked-for point, named by the keyword, with the point's city and address.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (listener == null) {
            return false;
        }
        PoiInfo place = new PoiInfo(option.keyword, option.location);
        listener.onGetPoiResult(new PoiResult(Collections.singletonList(place)));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
