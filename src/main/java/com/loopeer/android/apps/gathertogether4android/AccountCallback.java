/*
 * Handles the server's reply to a contact lookup: the base callback processes the result, then any
 * returned contact is saved through the chat library's shared application instance.
 */
package com.loopeer.android.apps.gathertogether4android;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.librarys.hxlib.HXApplication;
import com.loopeer.android.librarys.hxlib.model.Contact;

class AccountCallback extends ApiCallback<Contact> {
    final ChatHelper chatHelper;

    AccountCallback(ChatHelper chatHelper) {
        this.chatHelper = chatHelper;
    }

    @Override
    public void onResult(ApiResult<Contact> result) {
        // Base handling runs first; the save is skipped when no data came back.
        super.onResult(result);
        // Hand the contact returned by the server to the chat library
        if (result.mData != null) {
            HXApplication.instance2.saveContact(result.mData);
        }
    }
}
