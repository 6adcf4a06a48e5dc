/*
 * Conversation list used on the app's main screen. While attached, it publishes itself in the
 * static conversationFragment field reached through MainActivity, and it opens ChatActivity for a
 * conversation. After its views are created, it starts a chat login with a progress indicator if
 * the app reports no logged-in chat session.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.ui.activity.ChatActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;

public class HXChatFragment extends ConversationListFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MainActivity.conversationFragment = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field on detach stops event handling from refreshing a fragment that no
        // longer has an activity.
        MainActivity.conversationFragment = null;
    }

    @Override
    public Class getChatActivityClass() {
        return ChatActivity.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginIfNeeded();
    }

    private void loginIfNeeded() {
        if (!GatherTogetherApp.instance2.isLogined()) {
            showProgress("");
            ChatLoginHelper.login(getActivity(), new ChatLoginFallbackCallback(this, getActivity()));
        }
    }
}
