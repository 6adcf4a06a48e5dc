/*
 * Message list adapter that replaces the default avatar with a real picture: the signed-in user's
 * for sent messages and the conversation contact's for received ones.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.ui.adapter.MessageAdapter;

public class ChatMessageAdapter extends MessageAdapter {

    public ChatMessageAdapter(Context context,Contact contact, LinearLayoutManager layoutManager) {
        super(context,contact,layoutManager);
    }

    @Override
    protected void bindAvatar(EMMessage message, SimpleDraweeView view) {
        // The base binding runs first, so when the chosen avatar URL is empty the view keeps
        // whatever the base class set instead of being cleared.
        super.bindAvatar(message, view);
        if (message.direct == EMMessage.Direct.SEND) {
            if (!TextUtils.isEmpty(AccountUtils.getUser().avatar))
                view.setImageURI(Uri.parse(AccountUtils.getUser().avatar));
        } else {
            if (!TextUtils.isEmpty(contact.avatar))
                view.setImageURI(Uri.parse(contact.avatar));
        }
    }
}
