/*
 * On a status reply, drops the scheduled reminder for the activity's event and posts a Blank
 * marker on the default EventBus. It then reloads the screen unless the activity is closing.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.marker.Blank;
import com.loopeer.android.apps.gathertogether4android.utils.AlarmScheduler;

import de.greenrobot.event.EventBus;

class EventStatusCallback extends ApiCallback<Object> {
    final EventDetailActivity activity;

    EventStatusCallback(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Object> result) {
        super.onResult(result);
        AlarmScheduler.cancelReminder(activity, activity.event);
        EventBus.getDefault().post(Blank.INSTANCE);
        // The reload is skipped when the activity is finishing, since the reply can arrive after
        // the screen was left.
        if (!activity.isFinishing()) {
            activity.onRefresh();
        }
    }
}
