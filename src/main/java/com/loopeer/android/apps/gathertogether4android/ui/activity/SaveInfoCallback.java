/*
 * Callback for saving the profile from PersonInfoEditActivity. It stores the returned user through
 * AccountUtils, shows a success toast depending on the update flags, and then closes with
 * finishDelayed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

class SaveInfoCallback extends ApiCallback<UserProfile> {
   final PersonInfoEditActivity activity;

   SaveInfoCallback(PersonInfoEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(ApiResult<UserProfile> result) {
      super.onResult(result);
      // The user is set before saveUser, so the returned profile is the one that gets saved.
      AccountUtils.setUser(result.mData);
      AccountUtils.saveUser();
      // If the old isUpdate is "0", a toast appears only when the new one is "1"; "0" then "0"
      // shows none. Any other old value always shows the plain success toast, and every path
      // closes the screen.
      if(this.activity.person.isUpdate.equals("0")) {
         if(result.mData.isUpdate.equals("1")) {
            this.activity.showToastRes(R.string.publish_account_info_success_100);
         }
      } else {
         this.activity.showToastRes(R.string.publish_account_info_success);
      }

      this.activity.finishDelayed();
   }
}
