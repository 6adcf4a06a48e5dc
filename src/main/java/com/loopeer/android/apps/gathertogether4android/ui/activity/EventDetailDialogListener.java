/*
 * Dialog button handler that forwards a press of whichever button it is attached to to
 * EventDetailActivity.onDialogConfirmed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class EventDetailDialogListener implements DialogInterface.OnClickListener {
    final EventDetailActivity activity;

    EventDetailDialogListener(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onDialogConfirmed();
    }
}
