/*
 * Keeps EventFragment's filter menu in step with scrolling: with a filter selected any scroll
 * hides the menu, otherwise the menu shows only while the list is scrolled down.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EventFilterScrollListener extends RecyclerView.OnScrollListener {
  final EventFragment fragment;

  EventFilterScrollListener(EventFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // A selected filter takes priority, so the position rule below is skipped while one is active.
    if (fragment.mFilterMenu.isFilterSelected()) {
      fragment.mFilterMenu.hide();
    } else {
      boolean visible = fragment.mFilterMenu.getVisibility() == View.VISIBLE;
      boolean scrolled = fragment.isScrolledDown();
      // Only change the visibility when it no longer matches the scroll position
      if (visible ^ scrolled) {
        // For example, visible true and scrolled false gives XOR true, so the menu becomes
        // INVISIBLE.
        fragment.mFilterMenu.setVisibility(!scrolled ? View.INVISIBLE : View.VISIBLE);
      }
    }
  }
}
