/*
 * Notifier that drops notifications for muted chats before handing off to the base notifier, and
 * names senders by their contact nickname.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import com.easemob.applib.model.HXNotifier;
import com.easemob.chat.EMMessage;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.librarys.hxlib.model.Contact;

import java.util.List;

public class ChatNotifier extends HXNotifier {

    @Override
    public synchronized void onNewMsg(EMMessage message) {

        String username;
        List<String> disabledList;
        // For one-to-one chats the sender id is matched against muted user ids; for any other chat
        // type the recipient id is matched against muted group ids.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            username = message.getFrom();
            disabledList = GatherTogetherApp.instance2.getChatModel().getDisabledIds();
        } else {
            username = message.getTo();
            disabledList = GatherTogetherApp.instance2.getChatModel().getDisabledGroups();
        }
        if (disabledList != null && disabledList.contains(username)) {
            return;
        }
        super.onNewMsg(message);
    }

    @Override
    public String getNick(EMMessage message) {
        Contact contact = GatherTogetherApp.instance2.getContact(message.getFrom(), false);
        // Falls back to the sender id only when no contact exists; a contact with no nick yields
        // its null or empty nick.
        return contact == null ? message.getFrom() : contact.nick;
    }
}
