/*
 * Applies a choice from the sex selection dialog. The chosen item index becomes the gender id, the
 * activity is flagged as edited and its views are redrawn.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;

class CoachSexDialogListener implements DialogInterface.OnClickListener {
    final CoachCertificationActivity activity;

    CoachSexDialogListener(CoachCertificationActivity coachCertificationActivity) {
        this.activity = coachCertificationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 looks up id "0" and index 1 looks up id "1", so the item order in the dialog
        // must match Gender's ids.
        this.activity.certificateData.sex = Gender.fromId(Integer.toString(which));
        this.activity.edited = true;
        this.activity.refreshViews();
    }
}
