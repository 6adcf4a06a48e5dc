/*
 * Passes each click on a bound view straight to AccountOtherActivity.onClick. ButterKnife's
 * DebouncingOnClickListener base calls doClick only for the first of several rapid taps, so a
 * double tap reaches the activity once.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOtherClickListener extends DebouncingOnClickListener {
    final AccountOtherActivity$$ViewBinder binder;
    final AccountOtherActivity activity;

    AccountOtherClickListener(AccountOtherActivity$$ViewBinder accountOtherActivity$$ViewBinder, AccountOtherActivity accountOtherActivity) {
        this.binder = accountOtherActivity$$ViewBinder;
        this.activity = accountOtherActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
