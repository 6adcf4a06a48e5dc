/*
 * Debounced click handler that forwards a tap on the card view to the order detail activity's
 * onCardClick.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardClickListener extends DebouncingOnClickListener {
    final CardOrderDetailActivity$$ViewBinder binder;
    final CardOrderDetailActivity target;

    CardClickListener(CardOrderDetailActivity$$ViewBinder binder, CardOrderDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    /**
     * Runs only for clicks that the debouncing base class lets through, so rapid repeat taps call
     * onCardClick once.
     */
    @Override
    public void doClick(View view) {
        this.target.onCardClick();
    }
}
