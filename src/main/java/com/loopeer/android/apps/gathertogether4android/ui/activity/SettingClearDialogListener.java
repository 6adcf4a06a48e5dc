/*
 * Starts SettingActivity's cache clearing when the dialog button it is attached to is pressed;
 * which button it was is not checked.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class SettingClearDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingClearDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearCache();
    }
}
