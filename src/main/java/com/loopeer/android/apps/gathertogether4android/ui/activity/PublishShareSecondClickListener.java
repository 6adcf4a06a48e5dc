/*
 * Passes debounced clicks from another PublishShareActivity view to the activity's onClick with
 * the tapped view, so that handler decides by view what to do.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishShareSecondClickListener extends DebouncingOnClickListener {
  final PublishShareActivity$$ViewBinder binder;
  final PublishShareActivity activity;

  PublishShareSecondClickListener(PublishShareActivity$$ViewBinder binder, PublishShareActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
