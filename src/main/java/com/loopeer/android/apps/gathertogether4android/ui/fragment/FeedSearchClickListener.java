/*
 * Closes FeedFragment's search view on any click of the attached view, without looking at which
 * view it was.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

class FeedSearchClickListener implements View.OnClickListener {
  final FeedFragment fragment;

  FeedSearchClickListener(FeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.mSearchView.toggleSearch(false);
  }
}
