/*
 * Connects a dialog button to ActivityLauncher for EventDetailActivity. The listener holds only
 * the activity, so it sends whatever event the activity holds at the moment of the click.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;

/**
 * Dialog handler that sends the current event to the publish screen.
 */
class EventActionClickListener implements DialogInterface.OnClickListener {
    final EventDetailActivity activity;

    EventActionClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are both ignored, and null is passed as the third
        // argument.
        ActivityLauncher.openPublishEvent(activity, activity.event, null);
    }
}
