package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Event;

/**
 * Once the enroll request returns, this opens the enroll user list for the notification's
 * relationId.
 */
class NotifEventEnrollCallback extends ApiCallback<Event> {
    final NotifEventActivity.NotifiEventAdapter.NotifEventViewHolder holder;

    NotifEventEnrollCallback(NotifEventActivity.NotifiEventAdapter.NotifEventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(ApiResult<Event> result) {
        super.onResult(result);
        // Nothing is launched if the owning activity is already finishing.
        if(!this.holder.adapter.activity.isFinishing()) {
            ActivityLauncher.startUserListActivity(this.holder.adapter.getContext(), com.loopeer.android.apps.gathertogether4android.ActivityLauncher.UserListType.ENROLL_LIST, this.holder.notif.relationId);
        }
    }
}
