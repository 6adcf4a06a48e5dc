/*
 * Handles the cancel reply for EventDetailActivity. It marks the held event cancelled, redraws the
 * first list row and refreshes the action views, then hides the progress indicator in onFinish.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;

class EventCancelCallback extends ApiCallback<Object> {
    final EventDetailActivity activity;

    EventCancelCallback(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Object> result) {
        super.onResult(result);
        activity.event.status = AuditStatus.CANCELLED;
        // Only position 0 is redrawn. The status is changed first, so that row binds the new
        // value.
        activity.adapter.notifyItemChanged(0);
        activity.updateActionViews();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
