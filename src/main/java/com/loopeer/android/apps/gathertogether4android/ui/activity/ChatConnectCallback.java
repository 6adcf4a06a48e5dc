/*
 * Chat login callback that lets the base class handle the outcome first and then hides the chat
 * screen's progress indicator. On failure it also loads the saved draft.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;

import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginCallback;

class ChatConnectCallback extends ChatLoginCallback {
    final ChatActivity activity;

    ChatConnectCallback(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        this.activity.dismissProgress();
        this.activity.loadDraft();
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        this.activity.dismissProgress();
    }
}
