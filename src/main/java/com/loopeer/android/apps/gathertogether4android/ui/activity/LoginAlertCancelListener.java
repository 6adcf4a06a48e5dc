/*
 * Login dialog button handler that only dismisses the dialog it was clicked in. The click never
 * reads the LoginActivity it holds.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class LoginAlertCancelListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginAlertCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
