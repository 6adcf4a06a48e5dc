/*
 * On the positive button, passes the item at the dialog's current selected index to its callback;
 * the value listener keeps that index current.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.content.DialogInterface;

class PickerPositiveClickListener implements DialogInterface.OnClickListener {
    final SinglePickerDialogFragment dialog;

    PickerPositiveClickListener(SinglePickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.callback.onSelect(this.dialog.items.get(this.dialog.selectedIndex));
    }
}
