/*
 * Stores a loaded user profile on the other-user account screen, seeds the fan counter from it and
 * displays it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.TextUtils;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class AccountOtherLoadCallback extends ApiCallback<UserProfile> {
    final AccountOtherActivity activity;

    AccountOtherLoadCallback(AccountOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        super.onResult(result);

        // A null profile leaves the screen and the counter as they were.
        if (result.mData != null) {
            activity.user = result.mData;

            // fansNumber is the base that the follow callback increments and decrements; an empty
            // or null count starts it at 0.
            activity.fansNumber = Integer.parseInt(TextUtils.isEmpty(activity.user.fansCount) ? "0" : activity.user.fansCount);
            activity.showUserInfo(activity.user);
        }
    }
}
