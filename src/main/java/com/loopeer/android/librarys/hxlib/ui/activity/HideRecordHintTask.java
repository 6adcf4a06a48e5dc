package com.loopeer.android.librarys.hxlib.ui.activity;

/**
 * Hides the recording hint that showRecordHint put up.
 */
class HideRecordHintTask implements Runnable {
    final BaseChatActivity activity;

    HideRecordHintTask(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordingContainer.setVisibility(android.view.View.INVISIBLE);
    }
}
