/*
 * When a feedback submission reply arrives, shows the success toast from string resources and then
 * closes FeedbackActivity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class FeedbackCallback extends ApiCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        activity.showToast(R.string.feedback_success_toast);
        // The toast stays visible after finish, since a toast is not tied to the activity's
        // window.
        activity.finish();
    }
}
