/*
 * View binder for WizardActivity. After the parent binder has run, bind looks up the pager and the
 * container by id in the source and stores them in the activity's fields. unbind clears those
 * fields again.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class WizardActivity$$ViewBinder<T extends WizardActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the
    // bound layout must contain both views.
    view = finder.findRequiredView(source, R.id.viewpager_wizard, "field 'mViewpagerWizard'");
    target.mViewpagerWizard = (ViewPager) finder.castView(view, R.id.viewpager_wizard, "field 'mViewpagerWizard'");
    view = finder.findRequiredView(source, R.id.container_wizard, "field 'mContainer'");
    target.mContainer = (FrameLayout) finder.castView(view, R.id.container_wizard, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared after super.unbind so the activity no longer holds views of a layout it has let go
    // of.
    target.mViewpagerWizard = null;
    target.mContainer = null;
  }
}
