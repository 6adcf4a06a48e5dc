package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;

/**
 * Dialog handler that sends the current event to the category picker of the publish flow.
 */
class EventActionClickListener implements DialogInterface.OnClickListener {
    final EventDetailActivity activity;

    EventActionClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opened for result, so the outcome returns to the event detail activity.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityLauncher.openPublishCategoryForResult(activity, activity.event);
    }
}
