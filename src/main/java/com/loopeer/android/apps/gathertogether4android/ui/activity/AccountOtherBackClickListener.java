/*
 * Forwards each click that gets through the butterknife debouncing base class to
 * AccountOtherActivity.onClick, and holds the view binder and the activity it was built with.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOtherBackClickListener extends DebouncingOnClickListener {
    final AccountOtherActivity$$ViewBinder binder;
    final AccountOtherActivity activity;

    AccountOtherBackClickListener(AccountOtherActivity$$ViewBinder binder, AccountOtherActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on unchanged, so the activity's handler picks the action.
        this.activity.onClick(view);
    }
}
