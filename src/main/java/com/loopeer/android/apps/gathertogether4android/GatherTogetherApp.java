/*
 * Application entry point built on the chat library's application. It installs multidex when the
 * base context is attached, records itself as the static instance and starts the Baidu map SDK on
 * creation, and plugs in ChatHelper. It also offers static toast helpers plus a user location held
 * in memory and backed by preferences.
 */
package com.loopeer.android.apps.gathertogether4android;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;
import com.loopeer.android.librarys.hxlib.HXApplication;
import com.loopeer.android.librarys.hxlib.ChatSdkHelper;

public class GatherTogetherApp extends HXApplication {
    /**
     * Set in onCreate; before that getApp returns null, which getUserInfo and setUserInfo then
     * pass to PrefsUtils.
     */
    private static GatherTogetherApp instance;
    /**
     * In-memory copy of the location; while it is null, every read falls back to preferences.
     */
    private static Location userInfo;

    public static void showToast(String toastStr) {
        Toast.makeText(GatherTogetherApp.getAppContext(), toastStr, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(@StringRes int resId) {
        Toast.makeText(GatherTogetherApp.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static GatherTogetherApp getApp() {
        return instance;
    }

    @Override
    protected ChatSdkHelper createHelper() {
        return new ChatHelper(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKInitializer.initialize(getApplicationContext());
    }

    public static Location getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        }
        return PrefsUtils.getCurrentLocation(GatherTogetherApp.getApp());
    }

    public static void setUserInfo(Location userInfo) {
        GatherTogetherApp.userInfo = userInfo;
        PrefsUtils.setCurrentLocation(GatherTogetherApp.getApp(), userInfo);
    }

    @Override
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        super.logout(unbindDeviceToken, callback);
        // App-side account state is cleared after the chat library's logout call returns.
        AccountUtils.logout2();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
