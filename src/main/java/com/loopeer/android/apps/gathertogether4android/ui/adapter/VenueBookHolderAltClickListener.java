/*
 * Debounced click handler made by the VenueBookHolder view binder; once DebouncingOnClickListener
 * lets a click through, it hands the clicked view to the holder's onClick, which decides what
 * happens.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueBookHolderAltClickListener extends DebouncingOnClickListener {
  final VenueBookAdapter$VenueBookHolder$$ViewBinder binder;
  final VenueBookAdapter.VenueBookHolder holder;

  VenueBookHolderAltClickListener(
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
