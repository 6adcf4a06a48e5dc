/*
 * Image-upload listener for PublishEventActivity. onStart shows the upload progress. onComplete
 * hides it and calls saveEvent, so the event is saved only once the upload has finished.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;

class UploadCallback implements ImageUploader.UploadCallback {
   final PublishEventActivity activity;

   UploadCallback(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onComplete() {
      this.activity.dismissProgress();
      this.activity.saveEvent();
   }

   @Override
   public void onStart() {
      this.activity.showProgressRes(R.string.common_upload_image);
   }
}
