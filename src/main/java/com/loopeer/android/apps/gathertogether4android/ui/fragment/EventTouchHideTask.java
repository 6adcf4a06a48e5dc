/*
 * Hides EventFragment's touch intercepter when run; it touches no other state.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

class EventTouchHideTask implements Runnable {
  final EventFragment fragment;

  EventTouchHideTask(EventFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.mTouchIntercepter.setVisibility(View.INVISIBLE);
  }
}
