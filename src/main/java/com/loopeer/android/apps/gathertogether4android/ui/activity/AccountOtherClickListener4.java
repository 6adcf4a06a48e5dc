/*
 * Forwards debounced clicks on an AccountOtherActivity view to that activity's onClick, passing
 * the tapped view so the activity can tell which control fired.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOtherClickListener4 extends DebouncingOnClickListener {
  final AccountOtherActivity$$ViewBinder binder;
  final AccountOtherActivity activity;

  AccountOtherClickListener4(AccountOtherActivity$$ViewBinder binder, AccountOtherActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
