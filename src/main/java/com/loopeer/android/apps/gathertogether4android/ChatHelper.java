/*
 * Adapts the chat SDK helper to this app. It supplies the app's notifier and notification text
 * provider, and refreshes a contact by asking the main API for user details and storing the reply
 * via AccountCallback. On a login conflict or a removed account, it runs the base handling and
 * then logs out and opens the login screen.
 */
package com.loopeer.android.apps.gathertogether4android;

import com.easemob.applib.model.HXNotifier;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatNotifier;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatNotificationInfoProvider;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.librarys.hxlib.ChatSdkHelper;
import com.loopeer.android.librarys.hxlib.model.Contact;

class ChatHelper extends ChatSdkHelper {
    final GatherTogetherApp app;

    ChatHelper(GatherTogetherApp app) {
        this.app = app;
    }

    @Override
    protected HXNotifier createNotifier() {
        return new ChatNotifier();
    }

    @Override
    protected HXNotifier.HXNotificationInfoProvider getNotificationListener() {
        return new ChatNotificationInfoProvider(this.mAppContext);
    }

    @Override
    protected void updateContact(Contact contact, String msg) {
        // The contact argument is not sent; only the current user's id, token and msg go to the
        // server.
        ApiClient.getMainApi().getUsernameDetail(AccountUtils.getUserId(), AccountUtils.getToken(), msg, new AccountCallback(this));
    }

    @Override
    protected void onConnectionConflict() {
        super.onConnectionConflict();
        ActivityLauncher.logoutAndOpenLogin(this.mAppContext, "is_conflict");
    }

    @Override
    protected void onCurrentAccountRemoved() {
        super.onCurrentAccountRemoved();
        ActivityLauncher.logoutAndOpenLogin(this.mAppContext, "is_account_removed");
    }
}
