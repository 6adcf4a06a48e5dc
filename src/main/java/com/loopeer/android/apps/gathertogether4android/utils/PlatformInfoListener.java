package com.loopeer.android.apps.gathertogether4android.utils;

import android.util.Log;

import com.loopeer.android.apps.gathertogether4android.api.params.QuickLoginBody;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Handles the second step of ShareHelper's login, which fetches the user's profile after
 * authorization has succeeded. On success it fills the shared QuickLoginBody through fillUserInfo
 * and passes it to onLoginSuccess. The callback comes from a weak reference and is skipped when it
 * is gone.
 */
class PlatformInfoListener implements UMAuthListener {

    final ShareHelper owner;

    final SHARE_MEDIA media;

    final QuickLoginBody info;

    PlatformInfoListener(ShareHelper owner, SHARE_MEDIA media, QuickLoginBody info) {
        this.owner = owner;
        this.media = media;
        this.info = info;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // This body already holds registerWay and, for Sina and QQ, the unionId set in step one.
        owner.fillUserInfo(media, data, info);
        if (owner.getCallback() != null) {
            owner.getCallback().onLoginSuccess(info);
        }
    }

    /**
     * Errors and cancels in this step are logged and reported as in step one.
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable error) {
        Log.d("Test", "发生错误：" + action + " " + error);
        if (owner.getCallback() != null) {
            owner.getCallback().onLoginFailed("授权失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Log.d("Test", "取消：" + action);
        if (owner.getCallback() != null && platform != SHARE_MEDIA.QQ) {
            owner.getCallback().onLoginFailed("授权取消");
        }
    }
}
