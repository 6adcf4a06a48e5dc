/*
 * Handles social share results: on success it shows a "分享成功" toast in the held activity and then
 * sends a getThreeFeed request with the current user's id and token, while errors and
 * cancellations do nothing.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.Activity;
import android.widget.Toast;

import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareResultListener implements UMShareListener {

    final Activity activity;

    ShareResultListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final SHARE_MEDIA share_media) {
        Toast.makeText(this.activity, "分享成功", Toast.LENGTH_SHORT).show();
        // The id and token are null when AccountUtils holds no user.
        ApiClient.getFeedApi().getThreeFeed(AccountUtils.getUserId(), AccountUtils.getToken(), new ShareCallback(this));
    }

    @Override
    public void onError(final SHARE_MEDIA share_media, final Throwable throwable) {
    }

    @Override
    public void onCancel(final SHARE_MEDIA share_media) {
    }
}
