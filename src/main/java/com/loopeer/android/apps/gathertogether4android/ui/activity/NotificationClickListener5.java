package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding. Clicks arriving in quick succession are dropped before
 * NotificationActivity.onClick runs.
 */
class NotificationClickListener5 extends DebouncingOnClickListener {
    final NotificationActivity$$ViewBinder binder;
  final NotificationActivity activity;

   NotificationClickListener5(NotificationActivity$$ViewBinder binder, NotificationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
