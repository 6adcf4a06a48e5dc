/*
 * Loads the coach profile for SettingActivity: onResult stores it on the activity, and onFinish
 * reads that shared settingsModel to show the certification status. The label only changes if
 * settingsModel holds a profile with an isCoach value by the time onFinish runs.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.CoachProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.CertificationStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.CertifyState;

class SettingUserInfoCallback extends ApiCallback<CoachProfile> {
    final SettingActivity activity;

    SettingUserInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<CoachProfile> result) {
        super.onResult(result);
        // A null payload also overwrites any earlier profile with null, which later stops onFinish
        // from touching the label.
        activity.settingsModel = result.mData;
        // A profile with a null id gets uncertified defaults, so onFinish has a status to show.
        if (activity.settingsModel != null && activity.settingsModel.id == null) {
            activity.settingsModel.status = CertifyState.UNCERTIFIED;
            activity.settingsModel.isCoach = CertificationStatus.UNCERT;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The label is skipped if the activity is finishing, no profile is held, or isCoach is
        // missing, so getName is never called on null.
        if (!activity.isFinishing() && activity.settingsModel != null
                && activity.settingsModel.isCoach != null) {
            activity.coachCertificate.setText2(activity.settingsModel.isCoach.getName());
            activity.coachCertificate.setEnableWithoutDrawableChanged(true);
        }
    }
}
