/*
 * Shows FeedFragment's touch intercepter when its search view opens and, on close, fades the
 * background back before hiding the intercepter.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;

class FeedSearchToggleListener implements SearchView.OnToggleListener {
  final FeedFragment fragment;

  FeedSearchToggleListener(FeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSearchToggled(boolean toggled) {
    if (toggled) {
      fragment.showTouchIntercepter();
    } else {
      fragment.touchBackground.reverseTransition(300);
      // The 300 ms delay matches the reverse transition, so hideTask runs once the fade finishes.
      fragment.mTouchIntercepter.postDelayed(fragment.hideTask, 300);
    }

  }
}
