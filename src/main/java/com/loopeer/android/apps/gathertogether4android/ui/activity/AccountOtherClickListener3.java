/*
 * Butter Knife click listener for AccountOtherActivity: the debouncing base drops a repeat tap
 * until clicks are re-enabled, then doClick passes the clicked view on to the activity's onClick.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOtherClickListener3 extends DebouncingOnClickListener {
    final AccountOtherActivity$$ViewBinder binder;
  final AccountOtherActivity activity;

   AccountOtherClickListener3(AccountOtherActivity$$ViewBinder binder, AccountOtherActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
