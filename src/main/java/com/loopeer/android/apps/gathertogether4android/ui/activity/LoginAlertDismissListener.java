/*
 * A click on any button of the login dialog just dismisses that dialog, whatever index is passed,
 * the same as the cancel listener.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class LoginAlertDismissListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginAlertDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
