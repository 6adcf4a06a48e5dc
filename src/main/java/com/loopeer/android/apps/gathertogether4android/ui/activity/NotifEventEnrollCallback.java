/*
 * API callback for an Activity2 request made from a NotifEventActivity list row. After the base
 * ApiCallback handling it opens the ENROLL_LIST user list for the row notification's relationId.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;

class NotifEventEnrollCallback extends ApiCallback<Activity2> {
    final NotifEventActivity.NotifiEventAdapter.NotifEventViewHolder holder;

    NotifEventEnrollCallback(NotifEventActivity.NotifiEventAdapter.NotifEventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(ApiResult<Activity2> result) {
        super.onResult(result);
        // The activity may have started finishing while the request ran. In that case the launch
        // is skipped, so no screen is opened from a closing activity.
        if(!this.holder.adapter.activity.isFinishing()) {
            ActivityLauncher.openUserList(this.holder.adapter.getContext(), com.loopeer.android.apps.gathertogether4android.ActivityLauncher.UserListType.ENROLL_LIST, this.holder.notif.relationId);
        }
    }
}
