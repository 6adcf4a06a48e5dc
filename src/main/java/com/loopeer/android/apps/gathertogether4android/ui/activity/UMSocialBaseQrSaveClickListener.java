package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced listener for the QR save button; it also forwards the clicked view to the
 * activity's onClick.
 */
class UMSocialBaseQrSaveClickListener extends DebouncingOnClickListener {
  final UMSocialBaseActivity$$ViewBinder binder;
  final UMSocialBaseActivity activity;

  UMSocialBaseQrSaveClickListener(UMSocialBaseActivity$$ViewBinder binder, UMSocialBaseActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
