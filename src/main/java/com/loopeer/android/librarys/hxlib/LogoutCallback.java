/*
 * Wraps a caller's logout callback, which may be null. On success it resets the helper's contact
 * cache to an empty map, nulls the robot cache and closes the database session, then notifies the
 * caller. Errors and progress are passed straight through.
 */
package com.loopeer.android.librarys.hxlib;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {
    final ChatSdkHelper helper;
    final EMCallBack callback;

    LogoutCallback(ChatSdkHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        helper.setContactCache(null);
        helper.setRobotCache(null);
        helper.getChatModel().clearSession();
        if (callback != null)
            callback.onSuccess();
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null)
            callback.onError(code, message);
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null)
            callback.onProgress(progress, status);
    }
}
