/*
 * Debounced click handler for the feed header's image. It calls onCommonClick, the same method the
 * event and like handlers call, passing the clicked view so the source can be told apart.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedTopImageClickListener extends DebouncingOnClickListener {
  final FeedTopViewHolder$$ViewBinder binder;
  final FeedTopViewHolder holder;

  FeedTopImageClickListener(FeedTopViewHolder$$ViewBinder binder, FeedTopViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onCommonClick(view);
  }
}
