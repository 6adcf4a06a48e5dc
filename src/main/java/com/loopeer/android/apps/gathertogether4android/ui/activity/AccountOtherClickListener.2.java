package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to onClick(view), which tells the views apart by the view it
 * receives.
 */
class AccountOtherClickListener extends DebouncingOnClickListener {
   final AccountOtherActivity$$ViewBinder binder;
   final AccountOtherActivity activity;

   AccountOtherClickListener(AccountOtherActivity$$ViewBinder binder, AccountOtherActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.onClick(view);
   }
}
