/*
 * Callback for creating an event from PublishEventActivity. onFinish sets the activity's canSubmit
 * flag to false. onResult shows the success toast and then calls finishDelayed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class CreateEventCallback extends ApiCallback {
   final PublishEventActivity activity;

   CreateEventCallback(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      super.onFinish();
      synchronized(this.activity.canSubmit) {
         this.activity.canSubmit = false;
      }
   }

   @Override
   public void onResult(ApiResult result) {
      super.onResult(result);
      // The toast is shown first, so it is already up when the delayed close starts.
      this.activity.showToastRes(R.string.publish_event_success);
      this.activity.finishDelayed();
   }
}
