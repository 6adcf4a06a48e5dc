/*
 * Runnable that shows an alert saying the chat server cannot be reached and to try later. Its
 * single button finishes the chat activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.AlertDialog;

class ChatServerErrorRunnable implements Runnable {
    final ChatActivity activity;

    ChatServerErrorRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog uses the activity as its context, so this must run on the UI thread while the
        // activity is still alive.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage("不能连接聊天服务器，请稍后再试");
        builder.setPositiveButton("确定", new ChatErrorDismissListener(this));
        builder.show();
    }
}
