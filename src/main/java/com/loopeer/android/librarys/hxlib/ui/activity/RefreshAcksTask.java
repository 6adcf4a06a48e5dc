package com.loopeer.android.librarys.hxlib.ui.activity;

/**
 * Redraws the messages so their delivery and read state shows.
 */
class RefreshAcksTask implements Runnable {
    final BaseChatActivity activity;

    RefreshAcksTask(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageAdapter.refreshMessagesFromCache();
    }
}
