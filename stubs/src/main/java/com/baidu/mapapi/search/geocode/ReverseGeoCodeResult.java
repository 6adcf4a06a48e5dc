// Stand-in for the Baidu geocoder's reverse-geocode result: an address and the places near it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressDetail {
        public String city;
    }

    private final AddressDetail addressDetail = new AddressDetail();
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(String city, List<PoiInfo> poiList) {
        this.addressDetail.city = city;
        this.poiList = poiList;
    }

    public AddressDetail getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
