/*
 * Stores small app settings in the default SharedPreferences: the location city, the social
 * platform used for login, an upload token, an account position and the current Location, which is
 * kept as Gson JSON. Each getter falls back to "" or null when its key is unset. The setters that
 * use apply write in the background, while those that use commit block until the write finishes.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PrefsUtils {

    public static void setLocationCity(Context context, String city) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_location_city", city).apply();
    }

    public static String getLocationCity(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_location_city", "");
    }

    /**
     * media must be non-null, because its string form is what is stored and later read back by
     * getLoginShareMedia.
     */
    public static void setLoginShareMedia(Context context, SHARE_MEDIA media) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_share_media_login", media.toString()).apply();
    }

    public static SHARE_MEDIA getLoginShareMedia(Context context) {
        return SHARE_MEDIA.convertToEmun(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_share_media_login", ""));
    }

    public static String getQiniuToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_qiniu_token", "");
    }

    public static void setQiniuToken(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_qiniu_token", key).commit();
    }

    public static void setCurrentAccountPosition(Context context, int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(
                "pref_account_surrent_position", position).commit();
    }

    /**
     * Returns null when nothing has been saved yet; otherwise it returns a fresh object parsed
     * from the stored JSON.
     */
    public static com.loopeer.android.apps.gathertogether4android.model.Location getCurrentLocation(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString("pref_current_location", null);
        com.loopeer.android.apps.gathertogether4android.model.Location location = null;
        if (json != null)
            location = gson.fromJson(json, com.loopeer.android.apps.gathertogether4android.model.Location.class);
        return location;
    }

    public static void setCurrentLocation(Context context, com.loopeer.android.apps.gathertogether4android.model.Location location) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // A null location is ignored, so a saved location cannot be cleared through this method.
        if (location != null) {
            String json = gson.toJson(location);
            prefs.edit().putString("pref_current_location", json).commit();
        }
    }
}
