/*
 * Dialog button listener for SingleListBaseActivity that only cancels the dialog it belongs to,
 * leaving the activity's data untouched.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class SingleListCancelListener implements DialogInterface.OnClickListener {

    final SingleListBaseActivity activity;

    SingleListCancelListener(SingleListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
