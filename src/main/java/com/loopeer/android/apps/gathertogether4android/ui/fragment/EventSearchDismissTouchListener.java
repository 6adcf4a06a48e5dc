/*
 * Closes EventFragment's search view whenever the view this listener is attached to is touched.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class EventSearchDismissTouchListener implements View.OnTouchListener {
  final EventFragment fragment;

  EventSearchDismissTouchListener(EventFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    fragment.mSearchView.toggleSearch(false);
    // Returning true consumes every touch, so views below never receive it.
    return true;
  }
}
