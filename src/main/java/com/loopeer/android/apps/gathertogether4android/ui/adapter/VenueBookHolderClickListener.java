/*
 * Debounced click handler made by the VenueBookHolder view binder that forwards each accepted
 * click, with its view, to the holder's onClick so the holder can act on it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueBookHolderClickListener extends DebouncingOnClickListener {
  final VenueBookAdapter$VenueBookHolder$$ViewBinder binder;
  final VenueBookAdapter.VenueBookHolder holder;

  VenueBookHolderClickListener(
      VenueBookAdapter$VenueBookHolder$$ViewBinder binder,
      VenueBookAdapter.VenueBookHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onClick(view
    );
  }
}
