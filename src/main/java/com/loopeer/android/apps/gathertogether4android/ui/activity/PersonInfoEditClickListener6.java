/*
 * Butter Knife click listener for PersonInfoEditActivity. Repeat taps are dropped by the
 * debouncing base, and each accepted one sends the view to the activity's onClick method.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoEditClickListener6 extends DebouncingOnClickListener {
    final PersonInfoEditActivity$$ViewBinder binder;
  final PersonInfoEditActivity activity;

   PersonInfoEditClickListener6(PersonInfoEditActivity$$ViewBinder binder, PersonInfoEditActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
