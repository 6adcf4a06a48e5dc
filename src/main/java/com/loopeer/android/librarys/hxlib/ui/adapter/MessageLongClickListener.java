/*
 * Long-press handler for a message view: it opens the adapter's message menu for the captured
 * position with the message's direction, and returns true so the long press is consumed.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class MessageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter outer;
    final int position;
    final EMMessage emMessage;

    MessageLongClickListener(MessageAdapter adapter, int position, EMMessage emMessage) {
        this.outer = adapter;
        this.position = position;
        this.emMessage = emMessage;
    }

    @Override
    public boolean onLongClick(View v) {
        outer.showMenu(v, position, emMessage.direct);
        return true;
    }
}
