/*
 * Reacts when EventFragment's search view opens or closes, hiding the city label and showing a
 * touch intercepter whose background transition runs forward, then reverses on close.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;

class EventSearchToggleListener implements SearchView.OnToggleListener {
  final EventFragment fragment;
  final TransitionDrawable drawable;

  EventSearchToggleListener(EventFragment fragment, TransitionDrawable drawable) {
    this.fragment = fragment;
    this.drawable = drawable;
  }

  @Override
  public void onSearchToggled(boolean toggled) {
    fragment.mEventCity.setVisibility(toggled ? View.INVISIBLE : View.VISIBLE);
    if (toggled) {
      // Cancels a hide still pending from a recent close; otherwise it would fire after this open.
      fragment.mTouchIntercepter.removeCallbacks(fragment.hideMenuTask);
      fragment.mTouchIntercepter.setVisibility(View.VISIBLE);
      drawable.startTransition(300);
    } else {
      drawable.reverseTransition(300);
      // The 300 ms delay matches the reverse transition, so the intercepter hides once its fade
      // ends.
      fragment.mTouchIntercepter.postDelayed(fragment.hideMenuTask, 300);
    }
  }
}
