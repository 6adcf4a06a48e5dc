/*
 * Handles a dialog button click for the other-user account screen by doing nothing, so choosing it
 * leaves the activity's state unchanged.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class AccountOtherCancelDialogListener implements DialogInterface.OnClickListener {
    final AccountOtherActivity activity;

    AccountOtherCancelDialogListener(AccountOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
