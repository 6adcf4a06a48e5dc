/*
 * On the captcha request's reply, starts RegisterActivity's countdown on the send button and
 * records in captchaSent that a captcha has gone out.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class RegisterSuccessCallback extends ApiCallback<String> {
    final RegisterActivity activity;

    RegisterSuccessCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        super.onResult(result);
        activity.startCountDown();
        activity.captchaSent = true;
    }
}
