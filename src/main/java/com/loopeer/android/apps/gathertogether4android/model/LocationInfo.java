/*
 * Address with city and coordinates, built either from a Baidu map LatLng or from an address
 * alone.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.baidu.mapapi.model.LatLng;
import com.ralmebex.model.BaseModel;

public class LocationInfo extends BaseModel{
    public String address;
    public String city;
    public double longitude;
    public double latitude;

    public LocationInfo(String address, LatLng latLng, String city) {
        this.city = city;
        this.address = address;
        this.longitude = latLng.longitude;
        this.latitude = latLng.latitude;
    }

    /**
     * Only the address is set; longitude and latitude stay 0.0 and city stays null.
     */
    public LocationInfo(String address) {
        this.address = address;
    }
}
