/*
 * Opens the chat screen for a tapped conversation row. It marks the row selected, builds an intent
 * to the adapter's chatClass carrying the conversation's user name, and hands both to
 * OpenChatRunnable.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.easemob.chat.EMConversation;

class ConversationClickListener implements View.OnClickListener {
    final ConversationAdapter adapter;
    final EMConversation conversation;

    ConversationClickListener(ConversationAdapter adapter, EMConversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(final View v) {
        // 进入聊天页面
        v.setSelected(true);
        String userName = conversation.getUserName();
        Intent intent = new Intent(adapter.getContext(), adapter.chatClass);
        intent.putExtra("extra_user_name", userName);
        // After the 100 ms delay the runnable clears the selected state and starts the activity,
        // so the row shows as selected for that moment.
        new Handler().postDelayed(new OpenChatRunnable(this, v, intent), 100);
    }
}
