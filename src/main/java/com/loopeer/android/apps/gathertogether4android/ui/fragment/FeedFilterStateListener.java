/*
 * Single-use scroll listener that, once scrolling stops, shows FeedFragment's filter and selects
 * the entry at the stored position, then unregisters itself.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FeedFilterStateListener extends RecyclerView.OnScrollListener {
  final FeedFragment fragment;
  final int position;

  FeedFilterStateListener(FeedFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    switch (newState) {
      case RecyclerView.SCROLL_STATE_IDLE:
        fragment.mFilter.setVisibility(View.VISIBLE);
        fragment.mFilter.selectFilter(position);
        // Removing itself here limits the selection to one; staying registered would repeat it on
        // each later idle.
        recyclerView.removeOnScrollListener(this);
        break;
      case RecyclerView.SCROLL_STATE_DRAGGING:
        // If the user starts dragging, the pending selection is dropped and the filter is not
        // shown.
        recyclerView.removeOnScrollListener(this);
        break;
      // SETTLING and other states change nothing, so the listener waits for IDLE.
      default:
        break;
    }
  }
}
