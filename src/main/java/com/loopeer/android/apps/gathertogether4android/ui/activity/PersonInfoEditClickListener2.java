/*
 * Butter Knife listener for PersonInfoEditActivity. Its debouncing base ignores quick repeat taps.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoEditClickListener2 extends DebouncingOnClickListener {
    final PersonInfoEditActivity$$ViewBinder binder;
  final PersonInfoEditActivity activity;

   PersonInfoEditClickListener2(PersonInfoEditActivity$$ViewBinder binder, PersonInfoEditActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    // Runs only for taps the base lets through and forwards the view unchanged to the activity.
    this.activity.onClick(view);
  }
}
