/*
 * Click listener from NotificationActivity's view binder. The debouncing base filters repeat taps,
 * then doClick gives the clicked view to NotificationActivity.onClick.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationEventClickListener extends DebouncingOnClickListener {
    final NotificationActivity$$ViewBinder binder;
  final NotificationActivity activity;

   NotificationEventClickListener(NotificationActivity$$ViewBinder binder, NotificationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
