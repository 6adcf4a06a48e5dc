/*
 * Dialog button listener that dials the stored number through ActivityLauncher.dialPhone when
 * tapped; showCallConfirmDialog uses it for its dial button.
 */
package com.loopeer.android.apps.gathertogether4android;

import android.content.Context;
import android.content.DialogInterface;

final class CallClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String phone;

    CallClickListener(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ActivityLauncher.dialPhone(context, phone);
    }
}
