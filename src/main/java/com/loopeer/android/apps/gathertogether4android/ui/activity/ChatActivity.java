/*
 * Chat screen built on BaseChatActivity. It turns off voice input and contact actions, supplies
 * ChatMessageAdapter, and registers itself as that adapter's action listener. If the app's chat
 * session is not logged in once creation finishes, it shows progress and logs in through
 * ChatLoginHelper, with ChatConnectCallback receiving the outcome. The up button ends the screen
 * with RESULT_OK.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginHelper;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatMessageAdapter;
import com.loopeer.android.librarys.hxlib.ui.activity.BaseChatActivity;
import com.loopeer.android.librarys.hxlib.ui.adapter.MessageAdapter;

public class ChatActivity extends BaseChatActivity implements MessageAdapter.ChatActions {

    @Override
    public boolean isVoiceEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the adapter's ChatActions callbacks to this activity; this happens after
        // super.onCreate.
        getMessageAdapter().setActionsListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Logs in only when instance2 reports no login; if a session already exists, no progress
        // is shown.
        if (!GatherTogetherApp.instance2.isLogined()) {
            showProgress("");
            initChatState();
        }
    }

    private void initChatState() {
        ChatLoginHelper.login(this, new ChatConnectCallback(this, this));
    }

    /**
     * Can be called from a background thread, because runOnUiThread queues ChatServerErrorRunnable
     * on the main thread.
     */
    final void loadDraft() {
        runOnUiThread(new ChatServerErrorRunnable(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The result is set before finish so the calling screen receives RESULT_OK when it
                // returns.
                setResult(Activity.RESULT_OK);
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; returning true still lets the menu be displayed, with
        // nothing in it.
        return true;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected MessageAdapter createAdapter() {
        // The adapter is built for the contact field and the base class's layout manager.
        return new ChatMessageAdapter(this, contact, getLayoutManager());
    }

    @Override
    public boolean isContactActionsEnabled() {
        return false;
    }

    @Override
    public void setClickListeners() {
        // With no contact nothing happens; otherwise that contact's account page is opened.
        if (contact != null) {
            ActivityLauncher.openAccountOther(this, contact.id);
        }
    }
}
