// Stand-in for the Easemob chat SDK's EMConversation: the messages one user has with another, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat}

    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    public synchronized void addMessage(EMMessage message) {
        if (!messages.contains(message)) messages.add(message);
    }

    /** Moves another conversation's messages in front of this one's (used when a pre-login conversation is adopted). */
    synchronized void takeMessages(EMConversation other) {
        messages.addAll(0, other.messages);
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    /** Every message lives in memory, so the stored count is the loaded count. */
    public int getAllMsgCount() {
        return messages.size();
    }

    public int getMsgCount() {
        return messages.size();
    }

    /** Every message is already in memory: there is nothing older to load. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<>();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    public String getUserName() {
        return userName;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : messages) if (m.direct == EMMessage.Direct.RECEIVE && m.unread) count++;
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.unread = false;
    }

    synchronized EMMessage getMessage(String msgId) {
        for (EMMessage m : messages) if (m.getMsgId().equals(msgId)) return m;
        return null;
    }

    public synchronized void removeMessage(String msgId) {
        messages.remove(getMessage(msgId));
    }
}
