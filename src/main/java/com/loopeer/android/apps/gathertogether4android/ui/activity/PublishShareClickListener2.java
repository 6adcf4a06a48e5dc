/*
 * Passes debounced clicks from a PublishShareActivity view to the activity's onClick with the
 * tapped view, so that handler decides by view what to do.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishShareClickListener2 extends DebouncingOnClickListener {
  final PublishShareActivity$$ViewBinder binder;
  final PublishShareActivity activity;

  PublishShareClickListener2(PublishShareActivity$$ViewBinder binder, PublishShareActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
