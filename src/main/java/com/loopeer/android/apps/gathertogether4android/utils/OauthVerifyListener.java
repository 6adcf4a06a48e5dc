package com.loopeer.android.apps.gathertogether4android.utils;

import com.ralmebex.ui.BaseActivity;
import com.loopeer.android.apps.gathertogether4android.api.params.QuickLoginBody;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Handles the first step of ShareHelper's social login, the OAuth authorization. On success it
 * shows progress on the owner's activity and records the platform. For Sina and QQ it copies "uid"
 * into unionId, and it then starts the second step through fetchPlatformInfo. Failures go to the
 * weakly held login callback, if it still exists.
 */
class OauthVerifyListener implements UMAuthListener {

    final ShareHelper owner;

    final SHARE_MEDIA media;

    final QuickLoginBody info;

    OauthVerifyListener(ShareHelper owner, SHARE_MEDIA media, QuickLoginBody info) {
        this.owner = owner;
        this.media = media;
        this.info = info;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        ((BaseActivity) (owner.activityRef.get())).showProgress("");
        PrefsUtils.setLoginShareMedia(owner.activityRef.get(), platform);
        // WeChat's unionId is filled in later by fillUserInfo.
        switch (media) {
            case WEIXIN:
                break;
            case SINA:
                info.unionId = data.get("uid");
                break;
            case QQ:
                info.unionId = data.get("uid");
                break;
        }

        owner.fetchPlatformInfo(media, info);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable error) {
        if (owner.getCallback() != null) {
            owner.getCallback().onLoginFailed("授权失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // A QQ cancel reports nothing to the callback.
        if (owner.getCallback() != null && platform != SHARE_MEDIA.QQ) {
            owner.getCallback().onLoginFailed("授权取消");
        }
    }
}
