/*
 * Listener built by NotificationActivity's binder that relays debounced clicks.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationSystemClickListener extends DebouncingOnClickListener {
    final NotificationActivity$$ViewBinder binder;
  final NotificationActivity activity;

   NotificationSystemClickListener(NotificationActivity$$ViewBinder binder, NotificationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    // Reached only for taps the base accepts, and the tapped view goes straight to the activity.
    this.activity.onClick(view);
  }
}
