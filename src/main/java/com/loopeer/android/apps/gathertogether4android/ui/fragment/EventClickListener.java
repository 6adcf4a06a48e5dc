/*
 * Forwards debounced clicks on a bound EventFragment view to EventFragment.onClick, so quick
 * repeated taps act only once.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventClickListener extends DebouncingOnClickListener {
  final EventFragment$$ViewBinder binder;
  final EventFragment fragment;

  EventClickListener(EventFragment$$ViewBinder binder, EventFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The fragment chooses the action by inspecting the clicked view.
    fragment.onClick(view);
  }
}
