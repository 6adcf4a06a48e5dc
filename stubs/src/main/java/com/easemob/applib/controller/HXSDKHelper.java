// Stand-in for the Easemob helper layer's HXSDKHelper: the app-wide chat helper (model, notifier, signed-in chat id, logout).
package com.easemob.applib.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.applib.model.HXNotifier;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;
import com.easemob.util.PathUtil;

public abstract class HXSDKHelper {
    private static HXSDKHelper instance;
    protected Context mAppContext;
    protected HXSDKModel mHxModel;
    private HXNotifier notifier;
    private String hxId;

    public HXSDKHelper() {
        instance = this;
    }

    public static HXSDKHelper getInstance() {
        return instance;
    }

    public synchronized boolean onInit(Context context) {
        mAppContext = context;
        mHxModel = createModel();
        PathUtil.getInstance().initDirs(context);
        notifier = createNotifier();
        notifier.init(context);
        notifier.setNotificationInfoProvider(getNotificationListener());
        initListener();
        return true;
    }

    protected abstract HXSDKModel createModel();

    public HXSDKModel getModel() {
        return mHxModel;
    }

    protected HXNotifier createNotifier() {
        return new HXNotifier();
    }

    protected HXNotifier.HXNotificationInfoProvider getNotificationListener() {
        return null;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    /** Registers the helper's connection listener; subclasses add their chat listeners. onInit calls it. */
    protected void initListener() {
        EMChatManager.getInstance().addConnectionListener(new HXSDKConnectionListener(this));
    }

    /** Called when the account signs in elsewhere (EMError.CONNECTION_CONFLICT). */
    protected void onConnectionConflict() {
    }

    /** Called when the account is removed on the server (EMError.USER_REMOVED). */
    protected void onCurrentAccountRemoved() {
    }

    private SharedPreferences prefs() {
        return mAppContext.getSharedPreferences("hx_sdk", Context.MODE_PRIVATE);
    }

    /** Kept in preferences, so the signed-in user's chat id (and per-user database) survives a restart. */
    public String getHxId() {
        if (hxId == null) hxId = prefs().getString("hx_id", null);
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
        prefs().edit().putString("hx_id", hxId).apply();
    }

    /** The chat login is made by the app's own call to EMChatManager.login, so the helper keeps no password. */
    public void setPassword(String password) {
    }

    /** True while the chat service has this helper's user logged in. */
    public boolean isLogined() {
        return getHxId() != null && getHxId().equals(EMChatManager.getInstance().getCurrentUser());
    }

    /** Ends the chat login and calls back (if given) on the caller's thread. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout();
        notifier.reset();
        if (callback != null) callback.onSuccess();
    }
}
