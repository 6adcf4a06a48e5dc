/*
 * Debounced click handler for PublishActivity's view binder. It forwards each accepted click, with
 * its view, to PublishActivity.onClick, and the base class drops rapid repeats.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishEventClickListener extends DebouncingOnClickListener {
   final PublishActivity$$ViewBinder binder;
   final PublishActivity activity;

   PublishEventClickListener(PublishActivity$$ViewBinder binder, PublishActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.onClick(view);
   }
}
