/*
 * Debounced click handler for PersonTagActivity's view binder. It calls the no-argument onClick,
 * so the clicked view is not passed on.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TagSubmitClickListener extends DebouncingOnClickListener {
   final PersonTagActivity$$ViewBinder binder;
   final PersonTagActivity activity;

   TagSubmitClickListener(PersonTagActivity$$ViewBinder binder, PersonTagActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.onClick();
   }
}
