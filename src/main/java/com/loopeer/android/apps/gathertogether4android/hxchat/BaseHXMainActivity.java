/*
 * Base for the app's main screen that connects the chat SDK to the activity lifecycle. onCreate
 * builds the helper and a connection listener, then registers this activity for SDK events and
 * registers the listener for connection changes; onDestroy undoes both. Incoming SDK events become
 * notifications and a refresh of the conversation list held in the static conversationFragment
 * field, which a fragment sets while it is attached. When a new message comes from a sender with
 * no known nickname, the notification waits until a profile request finishes.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.librarys.hxlib.ChatSdkHelper;
import com.loopeer.android.librarys.hxlib.model.Contact;

import java.util.List;

public abstract class BaseHXMainActivity extends SocialSportBaseActivity implements EMEventListener {
    /**
     * Shared by all instances and null while no list fragment is attached, so setupToolbar checks
     * it before refreshing.
     */
    public static ConversationListFragment conversationFragment;
    ChatSdkHelper hxHelper;
    private EMConnectionListener connectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lines below, which use both hxHelper and connectionListener.
        initComponents();
        hxHelper.addActivity(this);
        EMChatManager.getInstance().registerEventListener(this);
        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Fetches the block list from the server and stores it locally; any failure is only printed,
     * and the local copy stays as it was.
     */
    void syncBlackList() {
        try {
            List<String> blackList = EMContactManager.getInstance().getBlackListUsernamesFromServer();
            //保存到本地
            EMContactManager.getInstance().saveBlackList(blackList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents() {
        hxHelper = (ChatSdkHelper) ChatSdkHelper.getInstance();
        connectionListener = new HXConnectionListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as handled; other keys fall through to the default handling.
        boolean rt = true;
        // Back key sends the app to the background instead of finishing it
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        } else {
            rt = super.onKeyDown(keyCode, event);
        }
        return rt;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage emMessage = (EMMessage) event.getData();
                String userName = emMessage.getUserName();
                Contact contact = GatherTogetherApp.instance2.getContact(userName, false);
                // A missing contact or empty nick would leave the notification showing a raw id,
                // so the profile is requested first and NewMessageCallback posts the notification
                // afterwards.
                if (contact == null || TextUtils.isEmpty(contact.nick)) {
                    AccountUtils.requestWithToken(userName, new NewMessageCallback(this, emMessage));
                } else {
                    hxHelper.getNotifier().onNewMsg(emMessage);
                    setupToolbar();
                }
                break;

            case EventOfflineMessage:
                setupToolbar();
                break;

            case EventConversationListChanged:
                setupToolbar();
                break;

            default:
                break;
        }
    }

    protected void setupToolbar() {
        if (conversationFragment != null)
            conversationFragment.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate so the SDK stops calling into a destroyed
        // activity.
        EMChatManager.getInstance().unregisterEventListener(this);
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        hxHelper.removeActivity(this);
    }
}
