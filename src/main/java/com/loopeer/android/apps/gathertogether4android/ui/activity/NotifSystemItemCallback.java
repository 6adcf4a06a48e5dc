/*
 * Callback for a CoachProfile request made from a NotifSystemActivity row. After base handling it
 * opens the coach certification screen with the returned profile, using the adapter's context.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.CoachProfile;

class NotifSystemItemCallback extends ApiCallback<CoachProfile> {
    final NotifSystemActivity.NotifiSystemAdapter.NotifSystemViewHolder holder;

    NotifSystemItemCallback(NotifSystemActivity.NotifiSystemAdapter.NotifSystemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(ApiResult<CoachProfile> result) {
        super.onResult(result);
        CoachProfile data = result.mData;
        // When the result carries no CoachProfile, nothing is opened and the callback just
        // returns.
        if(data != null) {
            ActivityLauncher.openCoachCertification(this.holder.adapter.getContext(), data);
        }
    }
}
