/*
 * Password reset reply handler. A result sets passwordChanged and shows a toast. onFinish hides
 * the progress indicator and finishes FindPassActivity only when that flag is set.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class FindPassCallback extends ApiCallback<UserProfile> {
    final FindPassActivity activity;

    FindPassCallback(FindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        super.onResult(result);
        activity.passwordChanged = true;
        activity.showToast("修改密码成功");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
        // The flag carries the outcome from onResult to onFinish. If onResult did not run, the
        // screen stays open unless an earlier reply already set the flag.
        if (activity.passwordChanged) {
           activity.finish();
        }
    }
}
