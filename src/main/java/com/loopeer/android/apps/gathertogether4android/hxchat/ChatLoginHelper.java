/*
 * Starts a chat SDK login with the stored account's username and password and reports the outcome
 * to the given callback.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

public class ChatLoginHelper {
    public static void login(Context context, EMCallBack callback) {
        EMChatManager.getInstance().login(AccountUtils.getUser().username,
                AccountUtils.getUser().password,
                callback);
    }
}
