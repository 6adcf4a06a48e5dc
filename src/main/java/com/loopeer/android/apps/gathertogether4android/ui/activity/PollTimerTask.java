/*
 * Timer task that asks the order detail activity to poll its order each time the timer fires.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
    final CardOrderDetailActivity activity;

    PollTimerTask(CardOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pollOrder();
    }
}
