/*
 * Binds PersonTagActivity's tag view and submit button after the parent's bindings. The button's
 * debounced click calls the no-argument onClick. unbind nulls both fields after the parent's
 * unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.gathertogether4android.R;

public class PersonTagActivity$$ViewBinder<T extends com.loopeer.android.apps.gathertogether4android.ui.activity.PersonTagActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.tagView = finder.castView(finder.findRequiredView(source, R.id.tag_view_person, "field 'tagView'"), R.id.tag_view_person, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onClick takes no parameter, so the clicked view is dropped.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tagView = null;
    target.btnSubmit = null;
  }
}
