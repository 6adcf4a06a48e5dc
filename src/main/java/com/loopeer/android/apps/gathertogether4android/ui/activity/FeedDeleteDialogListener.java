/*
 * Confirm handler for deleting a feed. It shows a progress indicator, then calls the delete
 * service with the signed-in user's id and token and the activity's feedId.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

class FeedDeleteDialogListener implements DialogInterface.OnClickListener {
    final FeedDetailActivity activity;

    FeedDeleteDialogListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.showProgress("");
        // The reply goes to FeedDeleteCallback, which closes the activity on success.
        activity.feedService.deleteFeed(AccountUtils.getUserId(), AccountUtils.getToken(), activity.feedId, new FeedDeleteCallback(this, activity));
    }
}
