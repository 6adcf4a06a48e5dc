/*
 * Callback for the avatar request of PersonInfoEditActivity. Once a result arrives it calls
 * saveInfo, so the profile is saved only after the avatar step has answered.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class SaveAvatarCallback extends ApiCallback<UserProfile> {
   final PersonInfoEditActivity activity;

   SaveAvatarCallback(PersonInfoEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(ApiResult<UserProfile> result) {
      super.onResult(result);
      this.activity.saveInfo();
   }
}
