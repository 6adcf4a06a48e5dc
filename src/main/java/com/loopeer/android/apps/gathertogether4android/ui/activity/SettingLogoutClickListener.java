/*
 * SettingActivity$$ViewBinder attaches this to the logout button; SettingActivity.onClick shows a
 * confirm dialog, and only its positive button reaches SettingLogoutDialogListener.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click that routes the tapped view to SettingActivity.onClick.
 */
class SettingLogoutClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity activity;

  SettingLogoutClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // When doClick is called is up to the base class, not this method.
    activity.onClick(view);
  }
}
