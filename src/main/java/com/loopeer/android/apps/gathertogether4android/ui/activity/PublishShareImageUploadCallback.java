package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;

/**
 * Reacts to the image upload outcome.
 */
class PublishShareImageUploadCallback implements ImageUploader.UploadCallback {
    final PublishShareActivity activity;

    PublishShareImageUploadCallback(PublishShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // When an upload starts the progress message switches to the upload text.
        activity.showProgressRes(R.string.common_upload_image);
    }

    @Override
    public void onComplete() {
        // Sent once no file is left to upload: the progress is closed and the post goes out.
        activity.dismissProgress();
        activity.submitShare();
    }
}
