package com.loopeer.android.librarys.hxlib.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Gets the recorder's sound level (0-13) in msg.what and shows the matching microphone frame.
 */
class ChatHandler extends Handler {
    final BaseChatActivity activity;

    ChatHandler(BaseChatActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.micImage.setImageDrawable(activity.recordAnimFrames[msg.what]);
    }
}
