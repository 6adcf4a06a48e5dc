/*
 * Dialog button listener that calls SingleListBaseActivity.loadData when pressed, starting a load
 * of the list data.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class SingleListConfirmListener implements DialogInterface.OnClickListener {

    final SingleListBaseActivity activity;

    SingleListConfirmListener(SingleListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadData();
    }
}
