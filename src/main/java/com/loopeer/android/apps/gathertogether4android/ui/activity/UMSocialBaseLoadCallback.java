/*
 * Refreshes the QR card on the social sharing screen with the loaded user profile, then closes the
 * progress indicator.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class UMSocialBaseLoadCallback extends ApiCallback<UserProfile> {
    final UMSocialBaseActivity activity;

    UMSocialBaseLoadCallback(UMSocialBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        super.onResult(result);
        // The profile is passed even when null; refreshQrCard receives it as is.
        activity.refreshQrCard(result.mData);
        activity.dismissProgress();
    }
}
