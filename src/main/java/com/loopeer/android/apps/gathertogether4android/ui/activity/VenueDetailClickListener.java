/*
 * Debounced click handler for the venue detail screen; each accepted click hands its view to the
 * activity's onClick, which tells the bound views apart.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueDetailClickListener extends DebouncingOnClickListener {
  final VenueDetailActivity$$ViewBinder binder;
  final VenueDetailActivity activity;

  VenueDetailClickListener(VenueDetailActivity$$ViewBinder binder, VenueDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
