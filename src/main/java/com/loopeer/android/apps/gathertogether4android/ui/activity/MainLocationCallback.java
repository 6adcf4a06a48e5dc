package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.TextUtils;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.utils.LocationHelper;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

/**
 * Receives location results and updates the app's stored user location.
 */
class MainLocationCallback implements LocationHelper.LocationCallback {
    final MainActivity activity;
    final LocationHelper locationHelper;

    MainLocationCallback(MainActivity activity, LocationHelper locationHelper) {
        this.activity = activity;
        this.locationHelper = locationHelper;
    }

    /**
     * User info is saved even when the activity is finishing. Only the fragment refresh is
     * guarded.
     */
    @Override
    public void onSuccess(Location userLocation) {
        GatherTogetherApp.setUserInfo(userLocation);
        String city = PrefsUtils.getLocationCity(activity);
        String newCity = userLocation.city;
        // Needs a non-empty new city that differs from a non-empty stored city. For example,
        // stored "A" and new "B" calls showSwitchDialog. An empty stored city or an empty new city changes
        // nothing here.
        if (!TextUtils.isEmpty(newCity) && !newCity.equals(city) && !TextUtils.isEmpty(city)) {
            activity.showSwitchDialog(newCity);
        }
        if (!activity.isFinishing()) {
            activity.refreshFragments();
        }
    }

    /**
     * Shows the location failure message and detaches this listener by passing null.
     */
    @Override
    public void onFail() {
        ActivityLauncher.showMessageDialog(activity, R.string.empty_location_get_gps, R.string.empty_know);
        locationHelper.setCallback(null);
    }
}
