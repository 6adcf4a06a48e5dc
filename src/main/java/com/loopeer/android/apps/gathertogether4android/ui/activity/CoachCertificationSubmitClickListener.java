/*
 * Forwards taps on the submit view to CoachCertificationActivity.onClick with the view itself as
 * argument. ButterKnife's debouncing base ensures that several quick taps start only one call,
 * which matters for a button that sends data.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoachCertificationSubmitClickListener extends DebouncingOnClickListener {
    final CoachCertificationActivity$$ViewBinder binder;
    final CoachCertificationActivity activity;

    CoachCertificationSubmitClickListener(CoachCertificationActivity$$ViewBinder coachCertificationActivity$$ViewBinder, CoachCertificationActivity coachCertificationActivity) {
        this.binder = coachCertificationActivity$$ViewBinder;
        this.activity = coachCertificationActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
