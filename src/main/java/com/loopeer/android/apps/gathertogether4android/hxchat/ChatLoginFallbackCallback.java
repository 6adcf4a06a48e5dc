/*
 * Login callback used by the conversation fragment. It runs the base success or error handling and
 * hides the fragment's progress indicator in both cases. On error it shows the connection error
 * dialog on the UI thread, provided the fragment still has an activity.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.app.Activity;
import android.content.Context;

class ChatLoginFallbackCallback extends ChatLoginCallback {
    final HXChatFragment fragment;

    ChatLoginFallbackCallback(HXChatFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        fragment.dismissProgress();
    }

    @Override
    public void onError(int i, String s) {
        super.onError(i, s);
        fragment.dismissProgress();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ChatErrorDialogRunnable(this));
        }
    }
}
