/*
 * Upload callback for PersonInfoEditActivity's image. On start it shows a progress message, and on
 * completion it hides the message, stores the image group's key string as profile.image and calls
 * uploadAvatar.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;

class PersonInfoImageCallback implements ImageUploader.UploadCallback {
    final PersonInfoEditActivity activity;

    PersonInfoImageCallback(PersonInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // When an upload starts, shows the upload-image progress message.
        this.activity.showProgressRes(R.string.common_upload_image);
    }

    @Override
    public void onComplete() {
        this.activity.dismissProgress();
        // Order matters here: profile.image is updated first, so uploadAvatar runs with the new
        // key string already on the profile.
        this.activity.profile.image = this.activity.mImageGroupView.getImageKeyString();
        this.activity.uploadAvatar();
    }
}
