/*
 * Confirm handler that carries a new city. It saves the city as the stored location city and then
 * refreshes MainActivity's fragments.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

class MainLocationDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String city;

    MainLocationDialogListener(MainActivity activity, String city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PrefsUtils.setLocationCity(activity, city);
        // The city is saved before the refresh, so anything read from preferences during the
        // refresh sees the new value.
        activity.refreshFragments();
    }
}
