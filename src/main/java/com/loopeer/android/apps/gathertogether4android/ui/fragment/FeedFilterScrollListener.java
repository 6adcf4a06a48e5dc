/*
 * Ties FeedFragment's filter to list scrolling: a selected filter hides it on any scroll,
 * otherwise it is visible only once the list is scrolled past the headers.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FeedFilterScrollListener extends RecyclerView.OnScrollListener {
  final FeedFragment fragment;

  FeedFilterScrollListener(FeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // A selected filter overrides the position rule, so the branch below never runs while one is
    // chosen.
    if (fragment.mFilter.isFilterSelected()) {
      fragment.mFilter.hide();
    } else {
      boolean visible = fragment.mFilter.getVisibility() == View.VISIBLE;
      boolean scrolled = fragment.isScrolledPastHeaders();
      // Only change the visibility when it no longer matches the scroll position
      if (visible ^ scrolled) {
        // For example, visible false and scrolled true gives XOR true, so the filter becomes
        // VISIBLE.
        fragment.mFilter.setVisibility(!scrolled ? View.INVISIBLE : View.VISIBLE);
      }
    }
  }
}
