/*
 * Keeps the signed-in UserProfile in one lazily created instance behind static methods, loading it
 * from the USER_PREFERENCE file as Gson JSON when that instance is first built. setUser changes
 * only memory and informs listeners, so saveUser must be called to persist. logout2 clears memory
 * and the file, logs out of the chat service and notifies listeners. Token and user id are read
 * from the held profile and are null when no user is held.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.librarys.hxlib.model.Contact;

import java.util.ArrayList;

public class AccountUtils {
    private UserProfile user;
    private ArrayList<AccountListener> listeners;
    private static AccountUtils instance = null;

    private AccountUtils() {
        // Because preferences are read here, the first call to any static method triggers the
        // load.
        loadUserData();
    }

    public static void addListener(AccountListener l) {
        getListeners().add(l);
    }

    public static void removeListener(AccountListener l) {
        getListeners().remove(l);
    }

    public static String getToken() {
        return null == getUser() ? null : getUser().token;
    }

    private static ArrayList<AccountListener> getListeners() {
        // Created on first use, so callers get a list even before any listener is added.
        if (getInstance().listeners == null) getInstance().listeners = new ArrayList<>();
        return getInstance().listeners;
    }

    public static void notifyListeners() {
        if (getListeners() != null) {
            // Iterates the live list, so a listener must not add or remove listeners inside
            // onAccountChanged, or ArrayList's iterator throws ConcurrentModificationException.
            for (AccountListener l : getListeners()) {
                l.onAccountChanged();
            }
        }
    }

    private static AccountUtils getInstance() {
        if (instance == null) {
            instance = new AccountUtils();
        }
        return instance;
    }

    private void loadUserData() {
        Log.i(AccountUtils.class.getSimpleName(), "loadUserData start");

        SharedPreferences preferences =
                GatherTogetherApp.getApp()
                        .getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String str = preferences.getString("user_json", null);
        // With no stored JSON the user stays null, which isLoggedIn reports as logged out.
        if (str != null) {
            user = gson.fromJson(str, UserProfile.class);
        }
    }

    private void saveUserData() {
        SharedPreferences.Editor editor =
                GatherTogetherApp.getApp()
                        .getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE)
                        .edit();
        Gson gson = new Gson();
        // A null user puts nothing, so any JSON already stored is left as it was.
        if (user != null) editor.putString("user_json", gson.toJson(user));
        editor.apply();
        Log.i(AccountUtils.class.getSimpleName(), "commit finish");
    }

    private void clearPreferences() {
        SharedPreferences.Editor editor =
                GatherTogetherApp.getApp()
                        .getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE)
                        .edit();
        // Clears every key in USER_PREFERENCE, not only user_json.
        editor.clear();
        editor.apply();
    }

    private void clearUser() {
        user = null;
        clearPreferences();
    }

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    public static void logout2() {
        getInstance().clearUser();
        EMChatManager.getInstance().logout();
        notifyListeners();
    }

    public static UserProfile getUser() {
        return getInstance().user;
    }

    public static String getUserId() {
        return null == getUser() ? null : getUser().id;
    }

    public static void setUser(UserProfile user) {
        // Compares references, so a different object with the same contents still replaces the
        // user and notifies; nothing is saved here.
        if (getInstance().user != user) {
            getInstance().user = user;

            // notify all listeners
            if (getInstance().listeners == null) {
                return;
            }
            for (AccountListener l : getInstance().listeners) {
                l.onAccountChanged();
            }
        }
    }

    public static void saveUser() {
        getInstance().saveUserData();
    }

    public static void requestWithToken(String chatId, ApiCallback<Contact> callback) {
        ApiClient.getMainApi().getUsernameDetail(getUserId(), getToken(), chatId, callback);
    }

    public static boolean isProfileComplete() {
        UserProfile user = getUser();
        // Complete means a non-empty nickname and label and a sex other than Gender.ANY; the
        // result is false when no user is held.
        return user != null && !TextUtils.isEmpty(user.nickname) &&
                user.sex != Gender.ANY && !TextUtils.isEmpty(user.label);
    }

    public interface AccountListener {
        void onAccountChanged();
    }
}
