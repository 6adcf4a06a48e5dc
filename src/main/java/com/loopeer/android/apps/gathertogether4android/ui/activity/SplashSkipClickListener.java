/*
 * Sends debounced clicks on the splash skip control to SplashActivity.onSkipClick; the clicked
 * view is not passed on, since that handler takes no arguments.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SplashSkipClickListener extends DebouncingOnClickListener {
  final SplashActivity$$ViewBinder binder;
  final SplashActivity activity;

  SplashSkipClickListener(SplashActivity$$ViewBinder binder, SplashActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSkipClick();
  }
}
