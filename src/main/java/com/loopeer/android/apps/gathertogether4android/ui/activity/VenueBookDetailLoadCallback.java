/*
 * Applies a loaded order to the venue booking detail screen: it stores the order, clears the
 * refreshing flag, closes progress and binds the order views. It ends the pull-to-refresh state
 * once the request finishes.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Order;

class VenueBookDetailLoadCallback extends ApiCallback<Order> {
    final VenueBookDetailActivity activity;

    VenueBookDetailLoadCallback(VenueBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Order> result) {
        super.onResult(result);
        // On null data the refreshing flag and progress stay as they were; only the onFinish step
        // applies.
        if (result.mData != null) {
            activity.order = result.mData;
            activity.refreshing = false;

            activity.dismissProgress();

            activity.bindOrderViews();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        activity.stopRefreshing();
    }
}
