/*
 * Click handler built on ButterKnife's debouncing base, which drops rapid repeat taps. doClick
 * hands the tapped view to the event holder's viewAuthorDetail, which decides what the tap does.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventAuthorClickListener extends DebouncingOnClickListener {
  final EventViewHolder$$ViewBinder binder;
  final EventViewHolder holder;

  EventAuthorClickListener(EventViewHolder$$ViewBinder binder, EventViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.viewAuthorDetail(view);
  }
}
