/*
 * Sends debounced clicks on VenueFragment's city label to VenueFragment.onClick.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueClickListener extends DebouncingOnClickListener {
  final VenueFragment$$ViewBinder binder;

  final VenueFragment fragment;

  VenueClickListener(VenueFragment$$ViewBinder binder, VenueFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // onClick then tells the city label apart from other views by view id.
    fragment.onClick(view);
  }
}
