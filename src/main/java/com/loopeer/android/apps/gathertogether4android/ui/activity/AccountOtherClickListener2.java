/*
 * Routes debounced clicks from a bound view to AccountOtherActivity.onClick, the same way the back
 * listener does, and keeps the binder beside the activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOtherClickListener2 extends DebouncingOnClickListener {
    final AccountOtherActivity$$ViewBinder binder;
    final AccountOtherActivity activity;

    AccountOtherClickListener2(AccountOtherActivity$$ViewBinder binder, AccountOtherActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // This runs only for clicks that the debouncing base class lets through, not for rapid
        // repeats.
        this.activity.onClick(view);
    }
}
