/*
 * Debounced click handler for the write-comment screen; each accepted click forwards its view to
 * the activity's onClick, which tells the bound views apart.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WriteCommentClickListener extends DebouncingOnClickListener {
  final WriteCommentActivity$$ViewBinder binder;
  final WriteCommentActivity activity;

  WriteCommentClickListener(WriteCommentActivity$$ViewBinder binder, WriteCommentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
