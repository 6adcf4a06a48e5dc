/*
 * Closes out a published share: reopens the main screen, refreshes the feed if its fragment
 * exists, then finishes the publishing activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;

class PublishShareFinishRunnable implements Runnable {

    final PublishShareSubmitCallback callback;

    PublishShareFinishRunnable(PublishShareSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityLauncher.openMain(callback.activity,2,null);
        // feedFragment is a static field that can be null, so the refresh is skipped when no feed
        // fragment is held.
        if (MainActivity.feedFragment != null) MainActivity.feedFragment.onRefresh();
        callback.activity.finish();
    }
}
