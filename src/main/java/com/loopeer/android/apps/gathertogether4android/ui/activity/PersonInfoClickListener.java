/*
 * Butter Knife click listener for PersonInfoActivity. The debouncing base drops repeat taps until
 * clicks are re-enabled, and each accepted click passes its view to PersonInfoActivity.onClick.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoClickListener extends DebouncingOnClickListener {
    final PersonInfoActivity$$ViewBinder binder;
  final PersonInfoActivity activity;

   PersonInfoClickListener(PersonInfoActivity$$ViewBinder binder, PersonInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
