/*
 * Confirm handler for a cancel dialog. A click on any button calls EventDetailActivity.cancelEvent
 * and ignores the dialog and the button index.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class EventCancelDialogListener implements DialogInterface.OnClickListener {
    final EventDetailActivity activity;

    EventCancelDialogListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.cancelEvent();
    }
}
