/*
 * Debounced click handler for the social sharing base screen; each accepted click forwards its
 * view to the activity's onClick, which tells the bound views apart.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UMSocialBaseClickListener extends DebouncingOnClickListener {
  final UMSocialBaseActivity$$ViewBinder binder;
  final UMSocialBaseActivity activity;

  UMSocialBaseClickListener(UMSocialBaseActivity$$ViewBinder binder, UMSocialBaseActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
