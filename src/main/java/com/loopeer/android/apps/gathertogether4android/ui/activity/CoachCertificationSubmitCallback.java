/*
 * Handles the reply to the coach certification submit request. On a result it shows a confirmation
 * toast and disables the submit button. When the request finishes it dismisses the progress
 * display and closes the activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class CoachCertificationSubmitCallback extends ApiCallback {
    final CoachCertificationActivity activity;

    CoachCertificationSubmitCallback(CoachCertificationActivity coachCertificationActivity) {
        this.activity = coachCertificationActivity;
    }

    @Override
    public void onResult(ApiResult apiResult) {
        super.onResult(apiResult);
        this.activity.showToastRes(R.string.coach_cert_submit_toast);
        // Disabling the button stops the same data from being submitted a second time while the
        // screen closes.
        this.activity.btnCoachCertificateSubmit.setEnabled(false);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.dismissProgress();
        this.activity.finish();
    }
}
