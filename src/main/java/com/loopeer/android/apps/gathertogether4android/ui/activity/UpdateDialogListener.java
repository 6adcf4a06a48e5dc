/*
 * Confirm handler for the update dialog built by MainUpdateCallback. It asks the activity to
 * download the given url and passes the message along.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final MainUpdateCallback callback;
    final String url;
    final String message;

    UpdateDialogListener(MainUpdateCallback callback, String url, String message) {
        this.callback = callback;
        this.url = url;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity is reached through the callback, which holds the MainActivity.
        callback.activity.downloadFile(url, message);
    }
}
