/*
 * Debounced click handler for PublishEventActivity's view binder. It sends each accepted click,
 * with its view, to PublishEventActivity.onClick, and rapid duplicates are ignored.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EndTimeClickListener extends DebouncingOnClickListener {
   final PublishEventActivity$$ViewBinder binder;
   final PublishEventActivity activity;

   EndTimeClickListener(PublishEventActivity$$ViewBinder binder, PublishEventActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.onClick(view);
   }
}
