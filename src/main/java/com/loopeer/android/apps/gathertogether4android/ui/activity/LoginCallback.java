/*
 * Login reply handler that passes the returned user profile to LoginActivity.onLoginSuccess after
 * the base handler has run. The context goes to the ApiCallback constructor.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class LoginCallback extends ApiCallback<UserProfile> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        super.onResult(result);
        // mData reaches onLoginSuccess as it is, including null.
        this.activity.onLoginSuccess(result.mData);
    }
}
