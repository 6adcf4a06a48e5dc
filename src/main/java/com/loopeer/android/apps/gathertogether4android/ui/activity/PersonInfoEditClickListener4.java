/*
 * Debouncing listener bound for PersonInfoEditActivity. Accepted clicks pass their view to
 * PersonInfoEditActivity.onClick, and a second tap arriving while clicks are still disabled is
 * ignored.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoEditClickListener4 extends DebouncingOnClickListener {
    final PersonInfoEditActivity$$ViewBinder binder;
  final PersonInfoEditActivity activity;

   PersonInfoEditClickListener4(PersonInfoEditActivity$$ViewBinder binder, PersonInfoEditActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
