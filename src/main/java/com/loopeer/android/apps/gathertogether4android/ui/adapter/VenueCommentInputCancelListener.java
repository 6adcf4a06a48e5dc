/*
 * Back-key handler for the venue comment input: it flips the ViewSwitcher back to child 0, leaving
 * the input view, and returns true to report the key as handled.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.widget.ViewSwitcher;

import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;

class VenueCommentInputCancelListener implements ExtendedEditText.OnBackKeyListener {
  final VenueCommentAdapter.CommentViewHolder holder;
  final ViewSwitcher switcher;

  VenueCommentInputCancelListener(
      VenueCommentAdapter.CommentViewHolder holder,
      ViewSwitcher switcher) {
    this.holder = holder;
    this.switcher = switcher;
  }

  @Override public boolean onBackKey() {
    switcher.setDisplayedChild(0);
    return true;
  }
}
