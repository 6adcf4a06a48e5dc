/*
 * Debounced click handler for the booking time screen; each accepted click calls the activity's
 * no-argument onClick, so every bound view triggers the same action.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueBookTimeClickListener extends DebouncingOnClickListener {
  final VenueBookTimeActivity$$ViewBinder binder;
  final VenueBookTimeActivity activity;

  VenueBookTimeClickListener(VenueBookTimeActivity$$ViewBinder binder, VenueBookTimeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
