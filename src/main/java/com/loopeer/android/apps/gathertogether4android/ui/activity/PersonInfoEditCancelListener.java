/*
 * Dialog button listener that closes PersonInfoEditActivity through finish, whatever button index
 * arrives. The dialog itself is not dismissed here.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class PersonInfoEditCancelListener implements DialogInterface.OnClickListener {
    final PersonInfoEditActivity activity;

    PersonInfoEditCancelListener(PersonInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
