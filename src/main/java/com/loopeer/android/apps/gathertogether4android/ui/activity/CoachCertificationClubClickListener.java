/*
 * Debounced click handler that passes the clicked view unchanged to
 * CoachCertificationActivity.onClick. ButterKnife's DebouncingOnClickListener calls doClick only
 * when no earlier click is still pending, so a fast double tap on the club row reaches the
 * activity once.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoachCertificationClubClickListener extends DebouncingOnClickListener {
    final CoachCertificationActivity$$ViewBinder binder;
    final CoachCertificationActivity activity;

    CoachCertificationClubClickListener(CoachCertificationActivity$$ViewBinder coachCertificationActivity$$ViewBinder, CoachCertificationActivity coachCertificationActivity) {
        this.binder = coachCertificationActivity$$ViewBinder;
        this.activity = coachCertificationActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
