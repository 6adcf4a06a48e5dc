/*
 * Debounced click handler for the feed header's event view. It calls onCommonClick, the same
 * method the image and like handlers call, so that method gets the view it needs to tell taps
 * apart.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedTopEventClickListener extends DebouncingOnClickListener {
  final FeedTopViewHolder$$ViewBinder binder;
  final FeedTopViewHolder holder;

  FeedTopEventClickListener(FeedTopViewHolder$$ViewBinder binder, FeedTopViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onCommonClick(view);
  }
}
