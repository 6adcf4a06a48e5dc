/*
 * Debounced click handler for the card order detail screen; each accepted click calls
 * onButtonClick without passing the view, so one action serves every view bound to it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardOrderDetailClickListener extends DebouncingOnClickListener {
  final CardOrderDetailActivity$$ViewBinder binder;
  final CardOrderDetailActivity activity;

  CardOrderDetailClickListener(CardOrderDetailActivity$$ViewBinder binder, CardOrderDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onButtonClick();
  }
}
