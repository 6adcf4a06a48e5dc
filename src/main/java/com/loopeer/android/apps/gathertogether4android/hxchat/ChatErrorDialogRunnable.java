package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.app.AlertDialog;

/**
 * Error dialog whose only button closes the host activity.
 */
class ChatErrorDialogRunnable implements Runnable {
    final ChatLoginFallbackCallback callback;

    ChatErrorDialogRunnable(ChatLoginFallbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.fragment.getActivity());
        builder.setMessage("不能连接聊天服务器，请稍后再试");
        // Pressing OK finishes the activity, leaving the chat screen.
        builder.setPositiveButton("确定", new FinishOnClickListener(this));
        builder.show();
    }
}
