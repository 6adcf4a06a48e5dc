/*
 * Debounced click handler created by NotificationActivity's view binder. An accepted tap sends the
 * tapped view to NotificationActivity.onClick, and taps that arrive before the base re-enables
 * clicks are dropped.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationChatClickListener extends DebouncingOnClickListener {
    final NotificationActivity$$ViewBinder binder;
  final NotificationActivity activity;

   NotificationChatClickListener(NotificationActivity$$ViewBinder binder, NotificationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
