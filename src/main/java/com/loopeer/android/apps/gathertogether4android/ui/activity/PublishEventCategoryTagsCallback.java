/*
 * Handles the reply to a tag-list request for PublishEventCategoryActivity, putting the returned
 * labels into the activity's tag view and closing the progress display when the request ends.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.librarys.multitagview.TagLabel;

import java.util.ArrayList;

class PublishEventCategoryTagsCallback extends ApiCallback<ArrayList<TagLabel>> {

    final PublishEventCategoryActivity activity;

    PublishEventCategoryTagsCallback(PublishEventCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<TagLabel>> result) {
        super.onResult(result);
        // Only the second-level labels of the server tags are shown.
        activity.tagView.setTags(activity.flattenLabels(result.mData));
    }

    /**
     * Runs the base finish handling first, then closes the activity's progress display.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
