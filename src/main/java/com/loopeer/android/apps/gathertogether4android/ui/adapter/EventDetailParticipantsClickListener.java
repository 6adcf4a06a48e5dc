/*
 * Debounced click handler made by the event detail holder's view binder; once
 * DebouncingOnClickListener lets a click through, it calls viewParticipatesList on the holder.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventDetailParticipantsClickListener extends DebouncingOnClickListener {
  final EventCommentAdapter$EventDetailViewHolder$$ViewBinder binder;
  final EventCommentAdapter.EventDetailViewHolder holder;

  EventDetailParticipantsClickListener(
      EventCommentAdapter$EventDetailViewHolder$$ViewBinder binder,
      EventCommentAdapter.EventDetailViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.viewParticipatesList(
    );
  }
}
