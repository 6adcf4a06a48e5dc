/*
 * Takes an array of location strings from the API and hands it to LocationActivity.showLocations
 * unless the activity is finishing. onFinish hides the progress indicator.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class LocationCallback extends ApiCallback<String[]> {
    final LocationActivity activity;

    LocationCallback(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String[]> result) {
        super.onResult(result);
        if (!activity.isFinishing()) {
            // mData is passed as it is, including null.
            activity.showLocations(result.mData);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
