/*
 * No-op listener for the only button of showMessageDialog, so tapping that button just closes the
 * dialog.
 */
package com.loopeer.android.apps.gathertogether4android;

import android.content.DialogInterface;

final class NoOpNegativeListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Only dismisses the dialog
    }
}
