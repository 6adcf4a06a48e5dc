/*
 * Debounced click handler made by the venue CommentViewHolder's view binder; once
 * DebouncingOnClickListener lets a click through, it passes the clicked view to the holder's
 * onClick, which decides what happens.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueCommentHolderAltClickListener extends DebouncingOnClickListener {
  final VenueCommentAdapter$CommentViewHolder$$ViewBinder binder;
  final VenueCommentAdapter.CommentViewHolder holder;

  VenueCommentHolderAltClickListener(
      VenueCommentAdapter$CommentViewHolder$$ViewBinder binder,
      VenueCommentAdapter.CommentViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onClick(view
    );
  }
}
