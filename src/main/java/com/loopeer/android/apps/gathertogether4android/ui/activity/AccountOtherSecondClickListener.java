/*
 * Debounced click handler for AccountOtherActivity's view binder. Each click it accepts passes the
 * clicked view on to AccountOtherActivity.onClick. The ButterKnife base class drops rapid repeat
 * clicks.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOtherSecondClickListener extends DebouncingOnClickListener {
   final AccountOtherActivity$$ViewBinder binder;
   final AccountOtherActivity activity;

   AccountOtherSecondClickListener(AccountOtherActivity$$ViewBinder binder, AccountOtherActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.onClick(view);
   }
}
