/*
 * Applies the fragment's loaded conversations on the UI thread, showing the empty view when there
 * are none and handing the list to the adapter.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.view.View;

import com.easemob.chat.EMConversation;

import java.util.ArrayList;

class UpdateConversationsRunnable implements Runnable {
    final ConversationListFragment fragment;

    UpdateConversationsRunnable(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.conversations.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
        // The cast holds because the fragment creates the list as an ArrayList.
        fragment.adapter.setItems((ArrayList<EMConversation>) fragment.conversations);
    }
}
