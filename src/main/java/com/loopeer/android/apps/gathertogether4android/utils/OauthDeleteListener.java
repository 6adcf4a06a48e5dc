package com.loopeer.android.apps.gathertogether4android.utils;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Result of revoking a platform's authorization at logout. Nothing waits for it, so it is only
 * logged.
 */
class OauthDeleteListener implements UMAuthListener {

    final ShareHelper owner;

    OauthDeleteListener(ShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Log.d("ShareHelper", "deleteOauth: " + platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable error) {
        Log.d("ShareHelper", "deleteOauth error: " + platform + " " + error);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
