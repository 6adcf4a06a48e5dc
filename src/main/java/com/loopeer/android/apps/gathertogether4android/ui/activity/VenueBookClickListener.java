/*
 * Debounced click handler on the venue booking screen; it passes each accepted click's view to the
 * activity's onClick, which tells the bound views apart.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueBookClickListener extends DebouncingOnClickListener {
  final VenueBookActivity$$ViewBinder binder;
  final VenueBookActivity activity;

  VenueBookClickListener(VenueBookActivity$$ViewBinder binder, VenueBookActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
