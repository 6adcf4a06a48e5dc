/*
 * Reacts to the share submission reply: shows the server's message, then after a short delay runs
 * PublishShareFinishRunnable to leave the screen; the progress display closes when the request
 * finishes.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Handler;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class PublishShareSubmitCallback extends ApiCallback {
    final PublishShareActivity activity;

    PublishShareSubmitCallback(PublishShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        activity.showToast(result.mMsg);
        // A Handler built with no arguments posts to the looper of the calling thread; the 500 ms
        // delay lets the toast appear before the activity finishes.
        new Handler().postDelayed(new PublishShareFinishRunnable(this), 500);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
