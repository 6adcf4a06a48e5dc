package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for the booking screen's submit button; the booking listeners share the
 * activity's onClick, which tells the clicked views apart.
 */
class VenueBookSubmitClickListener extends DebouncingOnClickListener {
  final VenueBookActivity$$ViewBinder binder;
  final VenueBookActivity activity;

  VenueBookSubmitClickListener(VenueBookActivity$$ViewBinder binder, VenueBookActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
