/*
 * Debounced listener from PayActivity's view binder. Each accepted tap passes the view to
 * PayActivity.onClick, and repeats are dropped.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayClickListener2 extends DebouncingOnClickListener {
    final PayActivity$$ViewBinder binder;
  final PayActivity activity;

   PayClickListener2(PayActivity$$ViewBinder binder, PayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
