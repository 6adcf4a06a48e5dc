/*
 * Click relay from PersonInfoEditActivity's binder. The debouncing base filters rapid repeats,
 * then doClick gives the clicked view to the activity's onClick handler.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoEditClickListener3 extends DebouncingOnClickListener {
    final PersonInfoEditActivity$$ViewBinder binder;
  final PersonInfoEditActivity activity;

   PersonInfoEditClickListener3(PersonInfoEditActivity$$ViewBinder binder, PersonInfoEditActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
