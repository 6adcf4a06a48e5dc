/*
 * Forwards debounced clicks on a UMSocialBaseActivity view to that activity's onClick, passing the
 * tapped view so the activity can tell which control fired.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UMSocialClickListener extends DebouncingOnClickListener {
  final UMSocialBaseActivity$$ViewBinder binder;
  final UMSocialBaseActivity activity;

  UMSocialClickListener(UMSocialBaseActivity$$ViewBinder binder, UMSocialBaseActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
