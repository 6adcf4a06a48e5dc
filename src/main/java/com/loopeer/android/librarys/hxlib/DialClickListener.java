/*
 * Positive-button handler for the dial confirmation dialog; any click places a call to the stored
 * number through PhoneUtils.callNumber.
 */
package com.loopeer.android.librarys.hxlib;

import android.content.Context;
import android.content.DialogInterface;

final class DialClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String phoneNumber;

    DialClickListener(Context context, String phoneNumber) {
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PhoneUtils.callNumber(context, phoneNumber);
    }

}
