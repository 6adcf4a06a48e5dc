/*
 * Finishes opening a chat from the conversation list: run by the delayed Handler post, it clears
 * the row's selected state and starts the prepared intent from the adapter's context.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.content.Intent;
import android.view.View;

class OpenChatRunnable implements Runnable {
    final ConversationClickListener outer;
    final View view;
    final Intent intent;

    OpenChatRunnable(ConversationClickListener outer, View view, Intent i) {
        this.outer = outer;
        this.view = view;
        this.intent = i;
    }

    @Override
    public void run() {
        view.setSelected(false);
        outer.adapter.getContext().startActivity(intent);
    }

}
