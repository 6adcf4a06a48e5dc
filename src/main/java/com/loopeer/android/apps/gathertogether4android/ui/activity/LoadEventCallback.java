/*
 * Callback for loading an existing event into PublishEventActivity. onFinish hides the progress.
 * onResult stores the event, shows the verify-wait dialog and sets up the view state.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;

class LoadEventCallback extends ApiCallback<Activity2> {
   final PublishEventActivity activity;

   LoadEventCallback(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      super.onFinish();
      this.activity.dismissProgress();
   }

   @Override
   public void onResult(ApiResult<Activity2> result) {
      super.onResult(result);
      // The event is stored first, so showVerifyWaitDialog and initViewState both run with it
      // already set.
      this.activity.event = result.mData;
      this.activity.showVerifyWaitDialog();
      this.activity.initViewState();
   }
}
