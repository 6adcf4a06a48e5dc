/*
 * Forwards a debounced click on a bound view to AccountFragment.onClick, which picks the action
 * from the view it receives.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountChatClickListener extends DebouncingOnClickListener {
  final AccountFragment$$ViewBinder binder;
  final AccountFragment fragment;

  AccountChatClickListener(AccountFragment$$ViewBinder binder, AccountFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Passes the clicked view through unchanged so the fragment's one handler can tell this button
    // apart.
    fragment.onClick(view);
  }
}
