package com.loopeer.android.apps.gathertogether4android.utils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Result of revoking a platform's authorization at logout. Nothing waits for it.
 */
class OauthDeleteListener implements UMAuthListener {

    OauthDeleteListener(ShareHelper owner) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable error) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
