/*
 * Callback for loading tags into PersonTagActivity. onFinish hides the progress. onResult hands
 * the returned list to tagView.setTags and then refreshes the views.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.librarys.multitagview.TagLabel;

import java.util.ArrayList;

class LabelsCallback extends ApiCallback<ArrayList<TagLabel>> {
   final PersonTagActivity activity;

   LabelsCallback(PersonTagActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      super.onFinish();
      this.activity.dismissProgress();
   }

   @Override
   public void onResult(ApiResult<ArrayList<TagLabel>> result) {
      super.onResult(result);
      // The tags are set first, so refreshViews runs with them already in place.
      this.activity.tagView.setTags(result.mData);
      this.activity.refreshViews();
   }
}
