/*
 * PersonInfoEditActivity click listener made by its view binder.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoEditClickListener5 extends DebouncingOnClickListener {
    final PersonInfoEditActivity$$ViewBinder binder;
  final PersonInfoEditActivity activity;

   PersonInfoEditClickListener5(PersonInfoEditActivity$$ViewBinder binder, PersonInfoEditActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    // Reached only for taps the debouncing base accepts, and the tapped view goes straight to the
    // activity's onClick.
    this.activity.onClick(view);
  }
}
