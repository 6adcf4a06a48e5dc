/*
 * Completion handler for the profile request made when a message arrives from a sender without a
 * known nickname. When the result arrives, it posts the held message's notification and refreshes
 * the conversation list, whatever the result contains.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import com.easemob.chat.EMMessage;
import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.librarys.hxlib.model.Contact;

class NewMessageCallback extends ApiCallback<Contact> {
    final BaseHXMainActivity activity;
    final EMMessage message;

    NewMessageCallback(BaseHXMainActivity activity, EMMessage emMessage) {
        this.activity = activity;
        this.message = emMessage;
    }

    @Override
    public void onResult(ApiResult<Contact> data) {
        super.onResult(data);
        activity.hxHelper.getNotifier().onNewMsg(message);
        activity.setupToolbar();
    }
}
