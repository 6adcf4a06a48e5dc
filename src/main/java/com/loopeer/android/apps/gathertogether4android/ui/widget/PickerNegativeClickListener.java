/*
 * Reports a press of the picker dialog's negative button as a cancel to the dialog's callback,
 * which must already be set.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.content.DialogInterface;

class PickerNegativeClickListener implements DialogInterface.OnClickListener {
    final SinglePickerDialogFragment dialog;

    PickerNegativeClickListener(SinglePickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.callback.onCancel();
    }
}
