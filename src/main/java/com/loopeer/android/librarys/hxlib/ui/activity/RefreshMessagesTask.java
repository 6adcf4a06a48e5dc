package com.loopeer.android.librarys.hxlib.ui.activity;

/**
 * Reloads the messages and shows the newest.
 */
class RefreshMessagesTask implements Runnable {
    final BaseChatActivity activity;

    RefreshMessagesTask(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageAdapter.refreshMessages();
    }
}
