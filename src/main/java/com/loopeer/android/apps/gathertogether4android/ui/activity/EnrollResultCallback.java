/*
 * Handles a successful enrollment reply. It posts the event id on the default EventBus and
 * schedules a reminder for the event. For paid events it then opens payment with the returned
 * order id. It finally closes EnrollActivity, and blocking progress is dismissed when the request
 * finishes.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityPayBody;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.marker.TextHolder;
import com.loopeer.android.apps.gathertogether4android.model.EmptyResult;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;
import com.loopeer.android.apps.gathertogether4android.utils.AlarmScheduler;

import de.greenrobot.event.EventBus;

class EnrollResultCallback extends ApiCallback<EmptyResult> {
    final EnrollActivity activity;

    EnrollResultCallback(EnrollActivity enrollActivity) {
        this.activity = enrollActivity;
    }

    @Override
    public void onResult(ApiResult<EmptyResult> apiResult) {
        super.onResult(apiResult);
        // Subscribers to TextHolder on the default bus receive the id of the event just enrolled
        // in.
        EventBus.getDefault().post(new TextHolder(this.activity.activityInfo.id));
        AlarmScheduler.scheduleReminder(this.activity, this.activity.activityInfo);
        // Paid events continue to payment with the new order
        if (this.activity.activityInfo.fee > 0) {
            ActivityPayBody activityPayBody = ActivityPayBody.fromActivity(this.activity.activityInfo);
            // The order id is read from the response body, so for paid events mData must be
            // non-null; free events never read it.
            activityPayBody.orderId = apiResult.mData.id;
            activityPayBody.phone = this.activity.enrollData.phone;
            ActivityLauncher.openPay(this.activity, ShareTarget.EVENT, activityPayBody);
        }
        // Finishing after openPay removes the enroll screen from the back stack, so leaving
        // payment does not return to it.
        this.activity.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.dismissBlockingProgress();
    }
}
