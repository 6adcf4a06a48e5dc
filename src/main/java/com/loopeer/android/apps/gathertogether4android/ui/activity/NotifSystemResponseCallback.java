/*
 * Callback for an Activity2 request made from a NotifSystemActivity row. After base handling it
 * picks a screen by the returned activity's audit status and opens it for the row item's
 * relationId.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;

class NotifSystemResponseCallback extends ApiCallback<Activity2> {
    final NotifSystemActivity.NotifiSystemAdapter.NotifSystemViewHolder holder;

    NotifSystemResponseCallback(NotifSystemActivity.NotifiSystemAdapter.NotifSystemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(ApiResult<Activity2> result) {
        super.onResult(result);
        // A REJECTED status opens the publish-event screen for relationId with a null second
        // argument. Any other status, null included, opens the event detail for the same id.
        if(result.mData.status == AuditStatus.REJECTED) {
            ActivityLauncher.openPublishEvent(this.holder.adapter.getContext(), null, this.holder.item.relationId);
        } else {
            ActivityLauncher.openEventDetail(this.holder.adapter.getContext(), this.holder.item.relationId);
        }
    }
}
