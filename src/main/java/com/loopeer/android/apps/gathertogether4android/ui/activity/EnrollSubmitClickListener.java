/*
 * Passes taps on the enroll submit view to EnrollActivity.onClick through ButterKnife's debouncing
 * listener, so one burst of taps leads to one call.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnrollSubmitClickListener extends DebouncingOnClickListener {
    final EnrollActivity$$ViewBinder binder;
    final EnrollActivity activity;

    EnrollSubmitClickListener(EnrollActivity$$ViewBinder enrollActivity$$ViewBinder, EnrollActivity enrollActivity) {
        this.binder = enrollActivity$$ViewBinder;
        this.activity = enrollActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
