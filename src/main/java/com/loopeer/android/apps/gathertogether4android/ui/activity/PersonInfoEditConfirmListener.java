/*
 * Dialog button listener that starts PersonInfoEditActivity's save through onSaveClicked, whatever
 * button index arrives. The dialog is not dismissed here.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class PersonInfoEditConfirmListener implements DialogInterface.OnClickListener {
    final PersonInfoEditActivity activity;

    PersonInfoEditConfirmListener(PersonInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onSaveClicked();
    }
}
