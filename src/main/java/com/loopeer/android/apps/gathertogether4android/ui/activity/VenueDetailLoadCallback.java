/*
 * Stores the loaded venue on the venue detail screen and puts it into the comment list's header.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Venue;

class VenueDetailLoadCallback extends ApiCallback<Venue> {
    final VenueDetailActivity activity;

    VenueDetailLoadCallback(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Venue> result) {
        // A result that arrives after the activity has begun finishing is dropped, so nothing
        // touches views that are being torn down.
        if (!activity.isFinishing()) {
            super.onResult(result);
            // venue is set even to null, but the header only takes a non-null venue.
            activity.venue = result.mData;
            if (activity.venue != null) {
                activity.commentAdapter.setHeader(result.mData);
            }
        }
    }
}
