/*
 * Callback for a JsonObject request from PayActivity. If the activity is still open, it runs base
 * handling and then passes the payload's JSON text to launchPingPlusPlus.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class PayJsonCallback extends ApiCallback<JsonObject> {
    final PayActivity activity;

    PayJsonCallback(PayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<JsonObject> result) {
        // When the activity is finishing, both base handling and the launch are skipped.
        if(!this.activity.isFinishing()) {
            super.onResult(result);
            this.activity.launchPingPlusPlus(result.mData.toString());
        }
    }
}
