/*
 * Debounced click handler that the view binder attaches for the other-user account screen; each
 * accepted click passes the clicked view to the activity's shared onClick, which tells views
 * apart.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOtherClickListener5 extends DebouncingOnClickListener {
  final AccountOtherActivity$$ViewBinder binder;
  final AccountOtherActivity activity;

  AccountOtherClickListener5(AccountOtherActivity$$ViewBinder binder, AccountOtherActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
