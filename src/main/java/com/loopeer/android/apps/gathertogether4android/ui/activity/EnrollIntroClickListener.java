/*
 * Debounced click handler that hands the tapped view to EnrollActivity.onClick. ButterKnife's base
 * class lets only the first of several rapid taps through.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnrollIntroClickListener extends DebouncingOnClickListener {
    final EnrollActivity$$ViewBinder binder;
    final EnrollActivity activity;

    EnrollIntroClickListener(EnrollActivity$$ViewBinder enrollActivity$$ViewBinder, EnrollActivity enrollActivity) {
        this.binder = enrollActivity$$ViewBinder;
        this.activity = enrollActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
