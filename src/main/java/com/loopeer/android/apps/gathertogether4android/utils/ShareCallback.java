/*
 * ApiCallback that overrides nothing and keeps the ShareResultListener that created it for the
 * follow-up feed request.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class ShareCallback extends ApiCallback {

    final ShareResultListener shareListener;

    ShareCallback(final ShareResultListener shareListener) {
        this.shareListener = shareListener;
    }
}
