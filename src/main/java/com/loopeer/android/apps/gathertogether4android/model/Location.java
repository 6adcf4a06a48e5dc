/*
 * Holds a device location result as flat fields: coordinates, accuracy radius, speed, satellite
 * count and address parts, plus an error code.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.ralmebex.model.BaseModel;

public class Location extends BaseModel {

    public int errorCode;

    public String address;

    public double latitude;

    public double longitude;

    public String city;

    public String cityId;

    public float radius;

    public String province;

    public float speed;

    public String time;

    public String district;

    public int satellite;
}
