/*
 * Sends clicks from a bound LoginActivity view to the activity's onClick once the butterknife base
 * class has debounced them, and keeps the binder with the activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginViewClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded unchanged, so the activity's handler chooses what happens.
        this.activity.onClick(view);
    }
}
