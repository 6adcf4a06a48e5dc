/*
 * Callback for PublishEventActivity's cancel-event request. onFinish hides the blocking progress.
 * onResult announces the change on the default EventBus and then closes the screen.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.marker.Blank;

import de.greenrobot.event.EventBus;

class CancelEventCallback extends ApiCallback<Object> {
   final PublishEventActivity activity;

   CancelEventCallback(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      super.onFinish();
      this.activity.dismissBlockingProgress();
   }

   @Override
   public void onResult(ApiResult<Object> result) {
      super.onResult(result);
      // Blank.INSTANCE carries no data. It is posted before finish so subscribers hear of the
      // cancel as this activity closes.
      EventBus.getDefault().post(Blank.INSTANCE);
      this.activity.finish();
   }
}
