/*
 * Forwards clicks on a bound ModifyPassActivity view to the activity's onClick once butterknife's
 * debouncing base class accepts them, and keeps the binder with the activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPassClickListener extends DebouncingOnClickListener {
    final ModifyPassActivity$$ViewBinder binder;
    final ModifyPassActivity activity;

    ModifyPassClickListener(ModifyPassActivity$$ViewBinder binder, ModifyPassActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed along unchanged for the activity to act on.
        this.activity.onClick(view);
    }
}
