/*
 * Passes clicks that get through butterknife's debouncing to LoginActivity.onClick with the
 * clicked view, and holds the view binder beside the activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginButtonClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // This runs for the click the base class accepts, not for rapid repeats.
        this.activity.onClick(view);
    }
}
