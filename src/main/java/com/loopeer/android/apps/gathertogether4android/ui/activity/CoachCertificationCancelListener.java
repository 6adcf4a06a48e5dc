/*
 * Dialog button handler for CoachCertificationActivity that cancels the dialog it was pressed in.
 * The activity stays open, and the dialog's cancel listener runs if one is set.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class CoachCertificationCancelListener implements DialogInterface.OnClickListener {
    final CoachCertificationActivity activity;

    CoachCertificationCancelListener(CoachCertificationActivity coachCertificationActivity) {
        this.activity = coachCertificationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
