/*
 * Click listener for PayActivity. Repeat taps are dropped by the debouncing base, and accepted
 * ones reach PayActivity.onClick with the tapped view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayClickListener4 extends DebouncingOnClickListener {
    final PayActivity$$ViewBinder binder;
  final PayActivity activity;

   PayClickListener4(PayActivity$$ViewBinder binder, PayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
