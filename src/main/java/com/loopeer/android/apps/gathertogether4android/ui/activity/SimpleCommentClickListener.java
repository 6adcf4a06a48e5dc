/*
 * Forwards debounced clicks on a SimpleCommentActivity view to that activity's onClick, passing
 * the tapped view so the activity can tell which control fired.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SimpleCommentClickListener extends DebouncingOnClickListener {
  final SimpleCommentActivity$$ViewBinder binder;
  final SimpleCommentActivity activity;

  SimpleCommentClickListener(SimpleCommentActivity$$ViewBinder binder, SimpleCommentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
