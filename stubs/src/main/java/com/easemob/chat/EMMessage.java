// Stand-in for the Easemob chat SDK's EMMessage: one chat message, as the sender or the receiver holds it.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum Type {TXT, IMAGE, VOICE}

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;
    public int progress;
    private final Type type;
    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private String from;
    private String to;
    private MessageBody body;
    boolean unread;
    boolean listened;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(Type type) {
        this.type = type;
    }

    /** A message from the logged-in user; setReceipt names the user it goes to. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.SEND;
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /** The receiver's own copy of a sent message: same id, time and body, unread. */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type);
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.unread = true;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getFrom() {
        return from;
    }

    /** Sends the message as another user (e.g. a test playing the other side of a chat). */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    /** The other user of the conversation this message belongs to. */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isListened() {
        return listened;
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }
}
