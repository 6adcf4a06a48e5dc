package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader.UploadCallback;

class WriteCommentImageCallback implements UploadCallback {
    final WriteCommentActivity activity;

    WriteCommentImageCallback(WriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // On upload success the image-upload progress message is shown.
        activity.showProgressRes(R.string.common_upload_image);
    }

    @Override
    public void onFailure() {
        // On upload failure the comment is still submitted, after the progress dialog is closed.
        activity.dismissProgress();
        activity.submitComment();
    }
}
