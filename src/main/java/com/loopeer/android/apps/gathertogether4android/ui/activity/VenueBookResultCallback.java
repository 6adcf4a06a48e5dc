/*
 * Handles the create-booking response: it shows the server message, passes the returned order to
 * onCreateOrderFinish, and closes progress in onFinish whatever the response was.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Order;

class VenueBookResultCallback extends ApiCallback<Order> {
    final VenueBookActivity activity;

    VenueBookResultCallback(VenueBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Order> result) {
        super.onResult(result);

        activity.showToast(result.mMsg);
        // The order is passed unchecked, so onCreateOrderFinish receives null when no data came
        // back.
        activity.onCreateOrderFinish(result.mData);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        activity.dismissProgress();
    }
}
