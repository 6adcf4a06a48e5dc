/*
 * Debounced click handler for the card detail screen; every accepted click starts the purchase
 * path through onBuyClick, whichever bound view fired.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardDetailClickListener extends DebouncingOnClickListener {
  final CardDetailActivity$$ViewBinder binder;
  final CardDetailActivity activity;

  CardDetailClickListener(CardDetailActivity$$ViewBinder binder, CardDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBuyClick();
  }
}
