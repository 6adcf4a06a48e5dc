/*
 * Loads bookable time slots into the booking time screen and closes its progress indicator when
 * the request ends, whether or not slots arrived.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;

import java.util.ArrayList;

class VenueBookTimeLoadCallback extends ApiCallback<ArrayList<BookTimeSlot>> {
    final VenueBookTimeActivity activity;

    VenueBookTimeLoadCallback(VenueBookTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<BookTimeSlot>> result) {
        super.onResult(result);

        // Null data skips setBookTimes, so the slots already shown stay on screen.
        if (result.mData != null) {
            activity.setBookTimes(result.mData);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // Progress closes in onFinish, not onResult, so it also closes when no slots are set.
        activity.dismissProgress();
    }
}
