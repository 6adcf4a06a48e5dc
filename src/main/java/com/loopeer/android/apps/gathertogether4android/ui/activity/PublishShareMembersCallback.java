/*
 * Stores the category list returned by the server on PublishShareActivity's activities field for
 * later use.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Category;

import java.util.List;

class PublishShareMembersCallback extends ApiCallback<List<Category>> {
    final PublishShareActivity activity;

    PublishShareMembersCallback(PublishShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<List<Category>> result) {
        super.onResult(result);
        // A finishing activity or a null payload leaves the previous list in place instead of
        // overwriting it.
        if (!activity.isFinishing() && result.mData != null) {
            activity.activities = result.mData;
        }
    }
}
