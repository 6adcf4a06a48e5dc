/*
 * Positive-button handler for the chat server error dialog. Pressing it finishes the chat activity
 * held by the runnable that built the dialog.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class ChatErrorDismissListener implements DialogInterface.OnClickListener {
    final ChatServerErrorRunnable runnable;

    ChatErrorDismissListener(ChatServerErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.runnable.activity.finish();
    }
}
