/*
 * Refreshes the signed-in user. When MainActivity is still open and data came back, it stores the
 * profile in AccountUtils, saves it, and sets the account icon visible when hasUnreadNotice is
 * true.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

class MainUserCallback extends ApiCallback<UserProfile> {
    final MainActivity activity;

    MainUserCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        super.onResult(result);
        // A null payload or a closing activity leaves the cached user as it was.
        if (!activity.isFinishing() && result.mData != null) {
            UserProfile user = result.mData;
            AccountUtils.setUser(user);
            AccountUtils.saveUser();
            activity.setAccountIconVisible(user.hasUnreadNotice());
        }
    }
}
