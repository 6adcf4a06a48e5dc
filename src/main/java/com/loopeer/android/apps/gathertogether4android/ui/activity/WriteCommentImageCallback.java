package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader.UploadCallback;

class WriteCommentImageCallback implements UploadCallback {
    final WriteCommentActivity activity;

    WriteCommentImageCallback(WriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // When an upload starts the image-upload progress message is shown.
        activity.showProgressRes(R.string.common_upload_image);
    }

    @Override
    public void onComplete() {
        // When the uploads are complete the comment is submitted, after the progress dialog is closed.
        activity.dismissProgress();
        activity.submitComment();
    }
}
