/*
 * Debouncing Butter Knife listener for NotificationActivity. Each accepted click forwards its view
 * to the activity's onClick, and a tap made while clicks are still disabled is ignored.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationLikeClickListener extends DebouncingOnClickListener {
    final NotificationActivity$$ViewBinder binder;
  final NotificationActivity activity;

   NotificationLikeClickListener(NotificationActivity$$ViewBinder binder, NotificationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
