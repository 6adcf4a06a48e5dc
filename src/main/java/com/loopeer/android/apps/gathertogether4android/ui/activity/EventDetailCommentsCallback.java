/*
 * Delivers an event's list of JoinRequest entries to EventDetailActivity's adapter, together with
 * the server's total count. It dismisses progress when the request finishes.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.JoinRequest;

import java.util.List;

class EventDetailCommentsCallback extends ApiCallback<List<JoinRequest>> {
    final EventDetailActivity activity;

    EventDetailCommentsCallback(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    @Override
    public void onResult(ApiResult<List<JoinRequest>> apiResult) {
        super.onResult(apiResult);
        // Skipped once the activity is finishing, so a reply that arrives after the user leaves
        // does not touch the adapter.
        if (!this.activity.isFinishing()) {
            // The cast to int drops the high bits of mTotalSize if the value exceeds the int
            // range.
            this.activity.adapter.setParticipants(apiResult.mData, (int) apiResult.mTotalSize);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.dismissProgress();
    }
}
