/*
 * Rechecks FeedFragment's filter visibility on every scroll step, after the base handler runs.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.support.v7.widget.RecyclerView;

class FeedScrollListener extends RecyclerView.OnScrollListener {
  final FeedFragment fragment;

  FeedScrollListener(FeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    fragment.updateFilterVisibility();
  }
}
