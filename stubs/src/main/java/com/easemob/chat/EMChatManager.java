// Stand-in for the Easemob chat SDK's EMChatManager: a chat service in memory; each user's conversations are kept by user name.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    // Accounts live in system properties, so the API replacement (outside Robolectric's class
    // loader) and the app register and check the same accounts.
    private static final String ACCOUNT_KEY = "chat.account.";
    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;
    private String currentUserNick;
    // owner -> (other user -> conversation); the null owner holds conversations opened before login
    private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<>();
    private final Map<EMEventListener, EMNotifierEvent.Event[]> eventListeners = new LinkedHashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Registers (or changes the password of) a chat account. */
    public static void createAccountOnServer(String username, String password) {
        System.setProperty(ACCOUNT_KEY + username, password);
    }

    /** Test-only: the account logs in on another device, which ends its session here with a conflict. */
    public static void loginElsewhere(String username) {
        instance.endSession(username, EMError.CONNECTION_CONFLICT);
    }

    /** Test-only: the server removes the account, which ends its session here. */
    public static void removeAccountOnServer(String username) {
        System.clearProperty(ACCOUNT_KEY + username);
        instance.endSession(username, EMError.USER_REMOVED);
    }

    /** Tells the connection listeners, on the caller's thread, why the logged-in user's session ended. */
    private void endSession(String username, int error) {
        if (!username.equals(currentUser)) return;
        for (EMConnectionListener l : new ArrayList<>(connectionListeners)) l.onDisconnected(error);
    }

    /** Calls back on the caller's thread. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || password == null || !password.equals(System.getProperty(ACCOUNT_KEY + username))) {
            callback.onError(202, "invalid user name or password");
            return;
        }
        synchronized (this) {
            currentUser = username;
            // a conversation opened before login becomes the user's own
            Hashtable<String, EMConversation> mine = conversationsOf(username);
            Hashtable<String, EMConversation> pending = conversations.remove(null);
            if (pending != null) {
                for (EMConversation c : pending.values()) {
                    EMConversation old = mine.get(c.getUserName());
                    if (old != null) c.takeMessages(old);
                    mine.put(c.getUserName(), c);
                }
            }
        }
        for (EMConnectionListener l : new ArrayList<>(connectionListeners)) l.onConnected();
        callback.onSuccess();
    }

    public synchronized void logout() {
        currentUser = null;
        currentUserNick = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void updateCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    /** Everything is held in memory: there is nothing to load. */
    public void loadAllConversations() {
    }

    /** There are no chat rooms here. */
    public void leaveChatRoom(String roomId) {
    }

    private synchronized Hashtable<String, EMConversation> conversationsOf(String owner) {
        Hashtable<String, EMConversation> table = conversations.get(owner);
        if (table == null) conversations.put(owner, table = new Hashtable<>());
        return table;
    }

    private synchronized EMConversation conversationOf(String owner, String user) {
        Hashtable<String, EMConversation> table = conversationsOf(owner);
        EMConversation conversation = table.get(user);
        if (conversation == null) table.put(user, conversation = new EMConversation(user));
        return conversation;
    }

    public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        return conversationOf(currentUser, username);
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversationsOf(currentUser);
    }

    public boolean deleteConversation(String username) {
        return conversationsOf(currentUser).remove(username) != null;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation c : getAllConversations().values()) count += c.getUnreadMsgCount();
        return count;
    }

    /**
     * Delivers a message from its sender to its receiver's conversation, unless the receiver has
     * blacklisted the sender. A receiver who is the logged-in user gets EventNewMessage. Calls back
     * on the caller's thread.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String from = message.getFrom();
        String to = message.getTo();
        message.status = EMMessage.Status.INPROGRESS;
        if (from == null || to == null || EMContactManager.getInstance().blackListOf(to).contains(from)) {
            message.status = EMMessage.Status.FAIL;
            if (callback != null) callback.onError(210, "message not delivered");
            return;
        }
        conversationOf(from, to).addMessage(message);
        EMMessage received = message.copyForReceiver();
        conversationOf(to, from).addMessage(received);
        message.progress = 100;
        message.status = EMMessage.Status.SUCCESS;
        if (callback != null) callback.onSuccess();
        if (to.equals(currentUser)) post(EMNotifierEvent.Event.EventNewMessage, received);
    }

    /** Marks the sender's copy of the message as read by the logged-in user. */
    public void ackMessageRead(String from, String msgId) {
        EMMessage sent = conversationOf(from, currentUser).getMessage(msgId);
        if (sent == null) return;
        sent.isAcked = true;
        if (from.equals(currentUser)) post(EMNotifierEvent.Event.EventReadAck, sent);
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }

    /** Attachments are files in this process: a message is fetched when its file is there. */
    public void asyncFetchMessage(EMMessage message) {
        boolean there = message.getBody() instanceof FileMessageBody
                && new File(((FileMessageBody) message.getBody()).getLocalUrl()).exists();
        message.status = there ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        eventListeners.put(listener, null);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, events);
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Tells the listeners registered for this kind of event, on the caller's thread. */
    private void post(EMNotifierEvent.Event type, Object data) {
        EMNotifierEvent event = new EMNotifierEvent(type, data);
        List<Map.Entry<EMEventListener, EMNotifierEvent.Event[]>> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(eventListeners.entrySet());
        }
        for (Map.Entry<EMEventListener, EMNotifierEvent.Event[]> l : listeners) {
            if (l.getValue() == null || Arrays.asList(l.getValue()).contains(type)) l.getKey().onEvent(event);
        }
    }
}
