/*
 * Hosts the chat history: it sets a layout with a container, turns on the up button, and puts a
 * new HXChatFragment into that container.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.hxchat.HXChatFragment;

public class ChatHistoryActivity extends SocialSportBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        setHomeUpEnabled(true);
        // replace puts a new fragment into the container on every onCreate, swapping out whatever
        // fragment the container held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new HXChatFragment())
                .commit();
    }
}
