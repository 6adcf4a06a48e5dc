/*
 * Handles the registration reply: shows the server message, hands the returned UserProfile to
 * RegisterActivity.handleLogin, and closes the progress display when the request finishes.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class RegisterResultCallback extends ApiCallback<UserProfile> {
    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        super.onResult(result);
        activity.showToast(result.mMsg);
        activity.handleLogin(result.mData);
    }

    /**
     * Runs the base finish handling first, then closes the activity's progress display.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
