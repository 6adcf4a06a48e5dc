/*
 * Loads a feed into FeedDetailActivity. A reply with data rebuilds the options menus, sets the
 * adapter's top item and calls onFeedLoaded. A reply without data shows the server message in a
 * dialog whose button finishes the activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.support.v7.app.AlertDialog;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Feed;

class FeedDetailCallback extends ApiCallback<Feed> {
    final FeedDetailActivity activity;

    FeedDetailCallback(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Feed> result) {
        // Once the activity is finishing, everything is skipped, including the base handler.
        if (!activity.isFinishing()) {
            super.onResult(result);
            activity.feed = result.mData;
            // A null payload is treated as an error, and mMsg supplies the dialog text.
            if (activity.feed == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(result.mMsg);
                builder.setPositiveButton("确定", new FeedDetailErrorDialogListener(this)).show();
            } else {
                // Both the activity menu and the action bar menu are invalidated, and only after a
                // feed has arrived.
                activity.invalidateOptionsMenu();
                activity.getSupportActionBar().invalidateOptionsMenu();
                if (activity.feed != null) {
                    activity.adapter.setTopInfo(result.mData);
                    activity.onFeedLoaded();
                }
            }
        }
    }
}
