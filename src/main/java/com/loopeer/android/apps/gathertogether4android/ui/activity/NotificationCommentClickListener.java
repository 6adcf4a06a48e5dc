/*
 * Butter Knife listener tied to NotificationActivity. Its debouncing base ignores quick repeat
 * taps.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationCommentClickListener extends DebouncingOnClickListener {
    final NotificationActivity$$ViewBinder binder;
  final NotificationActivity activity;

   NotificationCommentClickListener(NotificationActivity$$ViewBinder binder, NotificationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the base lets through and passes the view on unchanged.
    this.activity.onClick(view);
  }
}
