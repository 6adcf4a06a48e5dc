/*
 * Dialog button listener that only dismisses the dialog. It holds a PersonInfoEditActivity
 * reference but leaves the activity and its profile untouched.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PersonInfoEditActivity activity;

    DismissDialogListener(PersonInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
