/*
 * Click handler for CoachCertificationActivity that passes the tapped view on to the activity's
 * onClick. Because it extends ButterKnife's DebouncingOnClickListener, a burst of taps produces a
 * single doClick call.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoachCertificationSexClickListener extends DebouncingOnClickListener {
    final CoachCertificationActivity$$ViewBinder binder;
    final CoachCertificationActivity activity;

    CoachCertificationSexClickListener(CoachCertificationActivity$$ViewBinder coachCertificationActivity$$ViewBinder, CoachCertificationActivity coachCertificationActivity) {
        this.binder = coachCertificationActivity$$ViewBinder;
        this.activity = coachCertificationActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
