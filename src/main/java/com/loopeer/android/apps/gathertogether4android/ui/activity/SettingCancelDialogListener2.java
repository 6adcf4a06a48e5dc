package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog without any other effect.
 */
class SettingCancelDialogListener2 implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingCancelDialogListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
