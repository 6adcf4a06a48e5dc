/*
 * Routes debounced clicks on views bound by AccountFragment$$ViewBinder to
 * AccountFragment.onClick. The base class drops repeat clicks before doClick runs.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountFragmentClickListener extends DebouncingOnClickListener {
  final AccountFragment$$ViewBinder binder;

  final AccountFragment fragment;

  AccountFragmentClickListener(AccountFragment$$ViewBinder binder, AccountFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed through unchanged so onClick can switch on it.
    fragment.onClick(view);
  }
}
