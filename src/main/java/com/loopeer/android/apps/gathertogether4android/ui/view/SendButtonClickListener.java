/*
 * Passes a send-button click to SendCommentView's listener, which must be set first or the call
 * throws NullPointerException.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.view.View;

class SendButtonClickListener implements View.OnClickListener {
    final SendCommentView sendCommentView;

    SendButtonClickListener(SendCommentView sendCommentView) {
        this.sendCommentView = sendCommentView;
    }

    @Override public void onClick(View v) {
        sendCommentView.sendListener.onSend();
    }
}
