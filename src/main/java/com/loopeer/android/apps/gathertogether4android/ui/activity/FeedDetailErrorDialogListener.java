/*
 * Button handler for the feed load error dialog. It finishes the FeedDetailActivity held by the
 * owning FeedDetailCallback, whichever button was pressed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class FeedDetailErrorDialogListener implements DialogInterface.OnClickListener {
    final FeedDetailCallback callback;

    FeedDetailErrorDialogListener(FeedDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        callback.activity.finish();
    }
}
