/*
 * Debounced click handler made by the venue CommentViewHolder's view binder that forwards each
 * accepted click, with its view, to the holder's onClick so the holder can act on it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueCommentHolderClickListener extends DebouncingOnClickListener {
  final VenueCommentAdapter$CommentViewHolder$$ViewBinder binder;
  final VenueCommentAdapter.CommentViewHolder holder;

  VenueCommentHolderClickListener(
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
