/*
 * Wraps the Baidu location client behind a lazily created singleton that reports fixes to a single
 * registered callback. The constructor configures the client once, for high-accuracy mode with
 * GPS, full address and bd09ll coordinates, and registers LocationReceiver. Callers set a callback
 * and then call start and stop. Each usable fix is copied into one Location object that is reused
 * and handed to onSuccess; failure types, and a null fix, lead to onFail instead.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.model.Location;

public class LocationHelper {

    private static LocationHelper instance;
    private Context context;

    private LocationClient client;
    /**
     * One instance is reused for every fix, so fields that a later fix does not set (speed,
     * satellite, address) keep the values from an earlier fix.
     */
    private Location location;
    /**
     * While null, incoming fixes are dropped without any notice.
     */
    private LocationCallback callback;

    public interface LocationCallback {
        void onSuccess(Location location);

        void onFail();
    }

    /**
     * The instance is bound to the application context, so it can outlive any activity that uses
     * it.
     */
    public static LocationHelper getInstance() {
        if (instance == null)
            instance = new LocationHelper(GatherTogetherApp.getAppContext());
        return instance;
    }

    private LocationHelper(Context context) {
        this.context = context;
        client = new LocationClient(this.context.getApplicationContext());
        client.setLocOption(createOption());
        client.registerLocationListener(new LocationReceiver());
        location = new Location();
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    private LocationClientOption createOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        return option;
    }

    class LocationReceiver implements BDLocationListener {

        /**
         * Any error type outside the excluded list counts as success, including the GPS and
         * network location types handled below.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (callback != null) {
                if (location != null) {
                    int errorCode = location.getLocType();
                    if (errorCode != BDLocation.TypeNetWorkException &&
                            errorCode != BDLocation.TypeCriteriaException &&
                            errorCode != BDLocation.TypeNone &&
                            errorCode != BDLocation.TypeOffLineLocationFail &&
                            errorCode != BDLocation.TypeOffLineLocationNetworkFail &&
                            errorCode != BDLocation.TypeServerError) {
                        LocationHelper.this.location.time = location.getTime();
                        LocationHelper.this.location.errorCode = errorCode;
                        LocationHelper.this.location.latitude = location.getLatitude();
                        LocationHelper.this.location.longitude = location.getLongitude();
                        LocationHelper.this.location.radius = location.getRadius();

                        LocationHelper.this.location.province = location.getProvince();
                        LocationHelper.this.location.city = location.getCity();
                        LocationHelper.this.location.district = location.getDistrict();

                        // Only GPS fixes give speed and satellite count, and only network fixes
                        // give the address string.
                        if (errorCode == BDLocation.TypeGpsLocation) {
                            LocationHelper.this.location.speed = location.getSpeed();
                            LocationHelper.this.location.satellite = location.getSatelliteNumber();
                        } else if (errorCode == BDLocation.TypeNetWorkLocation) {
                            LocationHelper.this.location.address = location.getAddrStr();
                        }
                        callback.onSuccess(LocationHelper.this.location);
                        return;
                    }
                }
                callback.onFail();
            }
        }
    }
}
