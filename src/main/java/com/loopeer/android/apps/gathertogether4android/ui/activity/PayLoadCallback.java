/*
 * Raw-typed API callback. It runs base ApiCallback handling for the result and then calls
 * PayActivity.onPaySuccess without reading the payload.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class PayLoadCallback extends ApiCallback {
    final PayActivity activity;

    PayLoadCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        this.activity.onPaySuccess();
    }
}
