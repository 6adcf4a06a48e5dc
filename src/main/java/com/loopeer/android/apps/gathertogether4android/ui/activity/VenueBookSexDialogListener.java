/*
 * Applies a sex choice from a dialog list to the order being booked and redraws the order views.
 * The chosen index becomes a string id for Gender.fromId, e.g. index 1 becomes "1".
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;

class VenueBookSexDialogListener implements DialogInterface.OnClickListener {
    final VenueBookActivity activity;

    VenueBookSexDialogListener(VenueBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.order.sex = Gender.fromId(Integer.toString(which));
        activity.updateOrderView();
    }
}
