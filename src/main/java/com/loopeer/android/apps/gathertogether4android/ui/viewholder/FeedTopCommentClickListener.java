/*
 * Forwards a debounced tap on the feed item to the holder's onCommonClick, together with the
 * clicked view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Another debounced route into onCommonClick, which receives the clicked view.
 */
class FeedTopCommentClickListener extends DebouncingOnClickListener {
  final FeedTopViewHolder$$ViewBinder binder;
  final FeedTopViewHolder holder;

  FeedTopCommentClickListener(FeedTopViewHolder$$ViewBinder binder, FeedTopViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  /**
   * The base class calls doClick only for the clicks it lets through, so no timing happens here.
   */
  @Override public void doClick(View view) {
    holder.onCommonClick(view);
  }
}
