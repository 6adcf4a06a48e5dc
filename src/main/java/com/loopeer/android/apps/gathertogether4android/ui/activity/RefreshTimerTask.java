/*
 * Timer task that calls EventDetailActivity.onRefresh each time it runs.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final EventDetailActivity activity;

    RefreshTimerTask(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the Timer's own thread, not on the main thread.
        activity.onRefresh();
    }
}
