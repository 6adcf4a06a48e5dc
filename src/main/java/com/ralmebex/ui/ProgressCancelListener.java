/*
 * Cancel listener that clears the owning BaseActivity's progressShowing flag when the progress
 * dialog is canceled, so isProgressShowing then reports false.
 */
package com.ralmebex.ui;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener{
    final BaseActivity activity;

    ProgressCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ((BaseActivity) activity).progressShowing = false;
    }
}
