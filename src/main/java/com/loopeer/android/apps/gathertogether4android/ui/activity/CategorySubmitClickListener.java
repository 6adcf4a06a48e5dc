/*
 * Debounced click handler for PublishEventCategoryActivity's view binder. The clicked view is
 * discarded and the no-argument onClick is called, so that method never knows which view fired.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategorySubmitClickListener extends DebouncingOnClickListener {
   final PublishEventCategoryActivity$$ViewBinder binder;
   final PublishEventCategoryActivity activity;

   CategorySubmitClickListener(PublishEventCategoryActivity$$ViewBinder binder, PublishEventCategoryActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.onClick();
   }
}
