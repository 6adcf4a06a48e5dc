/*
 * Dialog button handler that closes CoachCertificationActivity by calling finish() on it,
 * whichever button index it receives.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class CoachCertificationFinishListener implements DialogInterface.OnClickListener {
    final CoachCertificationActivity activity;

    CoachCertificationFinishListener(CoachCertificationActivity coachCertificationActivity) {
        this.activity = coachCertificationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here first; only the activity is asked to finish.
        this.activity.finish();
    }
}
