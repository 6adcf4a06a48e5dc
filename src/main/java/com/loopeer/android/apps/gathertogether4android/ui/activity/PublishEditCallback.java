/*
 * Callback for saving edits to an event in PublishEventActivity. onFinish sets canSubmit to false.
 * onResult shows a toast and then calls finishDelayed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class PublishEditCallback extends ApiCallback {
   final PublishEventActivity activity;

   PublishEditCallback(PublishEventActivity activity) {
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
      // The toast text is the server's own message from result.mMsg, not a fixed string resource.
      this.activity.showToast(result.mMsg);
      this.activity.finishDelayed();
   }
}
