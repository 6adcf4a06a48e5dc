/*
 * Dialog button listener that opens the profile editor for the user from AccountUtils.getUser(),
 * looked up at click time; showPerfectInfoDialog uses it for its go button.
 */
package com.loopeer.android.apps.gathertogether4android;

import android.content.Context;
import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

final class GoPersonInfoListener implements DialogInterface.OnClickListener {
    final Context context;

    GoPersonInfoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityLauncher.openPersonInfoEdit(context, AccountUtils.getUser());
    }
}
