package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for the booking screen's sex row; the activity's onClick tells the views apart
 * by the view it receives.
 */
class VenueBookSexClickListener extends DebouncingOnClickListener {
  final VenueBookActivity$$ViewBinder binder;
  final VenueBookActivity activity;

  VenueBookSexClickListener(VenueBookActivity$$ViewBinder binder, VenueBookActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
