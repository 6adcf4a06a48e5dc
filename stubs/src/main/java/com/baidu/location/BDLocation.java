// Stand-in for the Baidu location SDK's fix: a point with its address parts, or a failure type.
package com.baidu.location;

/**
 * Holds a fix's type, point and address; getRadius, getSpeed and getSatelliteNumber return 0 in
 * this stub, unlike the Baidu SDK, which reports accuracy radius, speed and satellite count.
 */
public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeCriteriaException = 3;
    public static final int TypeNetWorkException = 4;
    public static final int TypeOffLineLocationFail = 5;
    public static final int TypeOffLineLocationNetworkFail = 6;
    public static final int TypeServerError = 7;

    private final int locType;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String addrStr;
    String time;

    BDLocation(int locType) {
        this.locType = locType;
    }

    /** A network fix (the kind that carries an address) at the given point. */
    public BDLocation(double latitude, double longitude, String province, String city, String district, String addrStr) {
        this(TypeNetWorkLocation);
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getTime() {
        return time;
    }

    public float getRadius() {
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }
}
