/*
 * Connects the image upload step of coach certification to the submit step. onStart shows an
 * upload progress message. onComplete replaces it by storing the uploaded image keys in the
 * certification data and calling submitData.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;

/**
 * Both upload outcomes are handled here. Only onComplete dismisses progress and goes on to submit
 * the certification.
 */
class CoachImageUploadCallback implements ImageUploader.UploadCallback {
    final CoachCertificationActivity activity;

    CoachImageUploadCallback(CoachCertificationActivity coachCertificationActivity) {
        this.activity = coachCertificationActivity;
    }

    @Override
    public void onStart() {
        this.activity.showProgressRes(R.string.common_upload_image);
    }

    @Override
    public void onComplete() {
        this.activity.dismissProgress();
        // Set before submitData so that the submit step sees the keys of the images that were just
        // uploaded.
        this.activity.certificateData.image = this.activity.imageCoachIntro.getImageKeyString();
        this.activity.submitData();
    }
}
