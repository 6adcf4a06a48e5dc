/*
 * Negative-button handler of the clean-cache confirm dialog; it cancels the dialog and leaves the
 * cache as it is.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog without any other effect.
 */
class SettingCleanCacheCancelDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingCleanCacheCancelDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also fires any cancel listener set on the dialog, unlike dismiss().
        dialog.cancel();
    }
}
