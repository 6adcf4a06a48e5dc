/*
 * Debounced click handler for the feed header's like control. It sends the tap to onCommonClick,
 * which is shared with the event and image handlers and receives the clicked view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedTopLikeClickListener extends DebouncingOnClickListener {
  final FeedTopViewHolder$$ViewBinder binder;
  final FeedTopViewHolder holder;

  FeedTopLikeClickListener(FeedTopViewHolder$$ViewBinder binder, FeedTopViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onCommonClick(view);
  }
}
