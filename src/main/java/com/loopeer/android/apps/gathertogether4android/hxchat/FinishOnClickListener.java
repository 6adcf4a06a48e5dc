/*
 * Dialog button handler that finishes the activity hosting the fragment, reached through the
 * dialog runnable's login callback.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final ChatErrorDialogRunnable dialogRunnable;

    FinishOnClickListener(ChatErrorDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogRunnable.callback.fragment.getActivity().finish();
    }
}
