/*
 * Timer task that tracks a message being sent. Each run happens on the Timer's own thread, so it
 * only posts a ProgressUpdateRunnable to the activity's UI thread, where the view holder is
 * updated and the timer is cancelled on success or failure.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final MessageAdapter outer;
    final MessageAdapter.ViewHolder holder;
    final EMMessage emMessage;
    final Timer timer;

    ProgressTimerTask(MessageAdapter adapter, MessageAdapter.ViewHolder holder, EMMessage emMessage, Timer timer) {
        this.outer = adapter;
        this.holder = holder;
        this.emMessage = emMessage;
        this.timer = timer;
    }

    @Override
    public void run() {
        outer.activity.runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
