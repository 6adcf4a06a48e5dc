/*
 * Confirms deleting one message from the delete dialog: it closes the dialog, removes the message
 * at the captured position from the conversation by its id, then calls removeItem with that
 * position minus one.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class MessageDeleteListener implements View.OnClickListener {
    final MessageAdapter outer;
    final int position;

    MessageDeleteListener(MessageAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.deleteDialog.dismiss();
        EMMessage message = outer.getMessage(position);
        outer.conversation.removeMessage(message.getMsgId());
        outer.removeItem(position - 1);
    }
}
