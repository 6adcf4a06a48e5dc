/*
 * Item listener for PersonInfoEditActivity's address picker dialog: it adds the chosen adapter
 * entry to the activity's shared buffer, copies the buffer into profile.address, redraws the
 * fields and closes the dialog.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

class AddressPickListener implements DialogInterface.OnClickListener {
    final ArrayAdapter adapter;
    final PersonInfoEditActivity activity;

    AddressPickListener(PersonInfoEditActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A space goes before each pick, so buffer "A" plus item "B" becomes "A B".
        this.activity.buffer.append(" " + ((String) this.adapter.getItem(which)));
        this.activity.profile.address = this.activity.buffer.toString();
        this.activity.refreshFields();
        dialog.dismiss();
    }
}
