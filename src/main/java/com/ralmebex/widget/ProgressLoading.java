package com.ralmebex.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Indeterminate progress dialog with an optional message.
 */
public class ProgressLoading extends ProgressDialog {

    public ProgressLoading(Context context, int themeResId) {
        super(context, themeResId);
    }
}
