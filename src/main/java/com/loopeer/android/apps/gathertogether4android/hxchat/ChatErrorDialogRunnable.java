/*
 * Shows a dialog saying the chat server cannot be reached, whose confirm button finishes the host
 * activity.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.app.Activity;
import android.app.AlertDialog;

class ChatErrorDialogRunnable implements Runnable {
    final ChatLoginFallbackCallback callback;

    ChatErrorDialogRunnable(ChatLoginFallbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Activity activity = callback.fragment.getActivity();
        // The fragment may have been detached by the time this runs on the UI thread, so no dialog
        // is built then.
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("不能连接聊天服务器，请稍后再试");
        builder.setPositiveButton("确定", new FinishOnClickListener(this));
        builder.show();
    }
}
