/*
 * Reacts to a slide-to-delete on a conversation row. It deletes that conversation through
 * EMChatManager by its user name, then calls the adapter's deleteListener if one is set.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.loopeer.android.librarys.hxlib.ui.widget.SlideView;

class ConversationDeleteSlideListener implements SlideView.OnSlideListener {
    final ConversationAdapter adapter;
    final EMConversation conversation;

    ConversationDeleteSlideListener(ConversationAdapter adapter, EMConversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onDelete() {
        EMChatManager.getInstance().deleteConversation(conversation.getUserName());
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onDeleted();
        }
    }
}
