/*
 * Reads the conversation and adapter of the chat screen it holds, and stops the swipe layout's
 * spinner when done.
 */
package com.loopeer.android.librarys.hxlib.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * Pulling the list down loads the page of messages before the oldest one shown.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseChatActivity activity;

    RefreshListener(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        List<EMMessage> messages = activity.conversation.getAllMessages();
        // Loads up to 20 messages older than the oldest one in memory; with none in memory, or
        // none older, the list is not redrawn.
        if (!messages.isEmpty()
                && !activity.conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), 20).isEmpty()) {
            activity.messageAdapter.refreshMessagesFromCache();
        }
        activity.swipeLayout.setRefreshing(false);
    }
}
