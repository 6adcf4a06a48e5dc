/*
 * Loads an event's details into EventDetailActivity. The returned Activity2 becomes the screen's
 * event, is handed to the adapter, and then the event views are refreshed. Progress is dismissed
 * when the request finishes.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;

class EventDetailLoadCallback extends ApiCallback<Activity2> {
    final EventDetailActivity activity;

    EventDetailLoadCallback(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    @Override
    public void onResult(ApiResult<Activity2> apiResult) {
        // Here super.onResult sits inside the check too, so nothing from the result runs for a
        // closing screen.
        if (!this.activity.isFinishing()) {
            super.onResult(apiResult);
            this.activity.event = apiResult.mData;
            this.activity.adapter.setEvent(apiResult.mData);
            this.activity.updateEventViews();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.dismissProgress();
    }
}
