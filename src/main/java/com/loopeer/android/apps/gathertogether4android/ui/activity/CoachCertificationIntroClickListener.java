/*
 * Routes taps on the bound view to CoachCertificationActivity.onClick, which gets the same View
 * object. It goes through ButterKnife's debouncing base, so repeated taps that land before the
 * first is dispatched are dropped rather than handled twice.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoachCertificationIntroClickListener extends DebouncingOnClickListener {
    final CoachCertificationActivity$$ViewBinder binder;
    final CoachCertificationActivity activity;

    CoachCertificationIntroClickListener(CoachCertificationActivity$$ViewBinder coachCertificationActivity$$ViewBinder, CoachCertificationActivity coachCertificationActivity) {
        this.binder = coachCertificationActivity$$ViewBinder;
        this.activity = coachCertificationActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
