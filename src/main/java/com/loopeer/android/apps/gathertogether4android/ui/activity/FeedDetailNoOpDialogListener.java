/*
 * Dialog button handler whose click body is empty; the only thing it does is store the
 * FeedDetailActivity it is given.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class FeedDetailNoOpDialogListener implements DialogInterface.OnClickListener {
    final FeedDetailActivity activity;

    FeedDetailNoOpDialogListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
