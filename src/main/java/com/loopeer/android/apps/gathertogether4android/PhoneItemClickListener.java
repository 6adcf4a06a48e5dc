/*
 * List-item listener for showCallDialog. The tapped index selects a number from items and opens
 * showCallConfirmDialog with the common phone cancel and ok labels, so dialling waits for a second
 * confirmation.
 */
package com.loopeer.android.apps.gathertogether4android;

import android.content.Context;
import android.content.DialogInterface;

final class PhoneItemClickListener implements DialogInterface.OnClickListener {

    final String[] items;

    final Context context;

    PhoneItemClickListener(final String[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String phone = items[which];
        ActivityLauncher.showCallConfirmDialog(context, phone,
                R.string.common_phone_cancel, R.string.common_phone_ok);
    }
}
