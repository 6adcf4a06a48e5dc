/*
 * Debounced click handler on the card order screen; every accepted click calls onSubmitClick,
 * whatever view it came from.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardOrderClickListener extends DebouncingOnClickListener {
  final CardOrderActivity$$ViewBinder binder;
  final CardOrderActivity activity;

  CardOrderClickListener(CardOrderActivity$$ViewBinder binder, CardOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSubmitClick();
  }
}
