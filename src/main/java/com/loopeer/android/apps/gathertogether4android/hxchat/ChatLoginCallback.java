/*
 * Login result handler for the chat SDK. On success it records the signed-in account's username
 * and password on the application, sets the chat nickname and loads the stored conversations.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

public class ChatLoginCallback implements EMCallBack {
    private Context context;
    private UserProfile user;

    public ChatLoginCallback(Context context) {
        this.context = context;
        // The user is read once here, so onSuccess stores the account that was current when the
        // callback was created, even if the account changes before login completes.
        user = AccountUtils.getUser();
    }

    @Override
    public void onSuccess() {
        GatherTogetherApp.getApp().setHxId(user.username);
        GatherTogetherApp.getApp().setPassword(user.password);
        EMChatManager.getInstance().updateCurrentUserNick(user.nickname);
        EMChatManager.getInstance().loadAllConversations();
    }

    @Override
    public void onError(int i, String s) {
        ((Activity) context).runOnUiThread(new EmptyRunnable(this));
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
