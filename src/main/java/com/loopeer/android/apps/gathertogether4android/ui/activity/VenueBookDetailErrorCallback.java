/*
 * After a booking detail request answers, shows the server's message as a short toast and reloads
 * the order so the screen reflects its new state.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.widget.Toast;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class VenueBookDetailErrorCallback extends ApiCallback {
    final VenueBookDetailActivity activity;

    VenueBookDetailErrorCallback(VenueBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        Toast.makeText(activity, result.mMsg, Toast.LENGTH_SHORT).show();

        activity.onRefresh();
    }
}
