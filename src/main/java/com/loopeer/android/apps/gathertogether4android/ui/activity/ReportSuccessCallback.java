/*
 * On a report request's reply, shows a fixed success toast and then finishes ReportActivity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class ReportSuccessCallback extends ApiCallback {
    final ReportActivity activity;

    ReportSuccessCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        activity.showToast("举报成功");
        activity.finish();
    }
}
