/*
 * Click handler built on ButterKnife's debouncing base, which drops rapid repeat taps. doClick
 * passes the tapped view on to the event item holder's onClick.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventItemClickListener extends DebouncingOnClickListener {
  final EventItemViewHolder$$ViewBinder binder;
  final EventItemViewHolder holder;

  EventItemClickListener(EventItemViewHolder$$ViewBinder binder, EventItemViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onClick(view);
  }
}
