package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Event;
import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;

/**
 * Routes a system notification to its event using the item's relationId.
 */
class NotifSystemResponseCallback extends ApiCallback<Event> {
    final NotifSystemActivity.NotifiSystemAdapter.NotifSystemViewHolder holder;

    NotifSystemResponseCallback(NotifSystemActivity.NotifiSystemAdapter.NotifSystemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(ApiResult<Event> result) {
        super.onResult(result);
        // A REJECTED event opens the edit screen with a null event and the relationId. Any other
        // status opens the detail screen.
        if(result.mData.status == AuditStatus.REJECTED) {
            ActivityLauncher.startEventEditActivity(this.holder.adapter.getContext(), null, this.holder.item.relationId);
        } else {
            ActivityLauncher.startEventDetailActivity(this.holder.adapter.getContext(), this.holder.item.relationId);
        }
    }
}
