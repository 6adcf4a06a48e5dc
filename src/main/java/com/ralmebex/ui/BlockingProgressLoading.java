/*
 * Loading dialog whose back press does nothing, so the back button cannot close it; it keeps the
 * BaseActivity that created it.
 */
package com.ralmebex.ui;

import android.content.Context;

import com.ralmebex.widget.ProgressLoading;

class BlockingProgressLoading extends ProgressLoading {
    final BaseActivity activity;

    BlockingProgressLoading(BaseActivity activity,Context context, int themeResId) {
        super(context, themeResId);

        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        return;
    }
}
