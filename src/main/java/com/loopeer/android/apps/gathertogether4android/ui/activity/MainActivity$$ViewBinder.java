/*
 * Binds the main screen's tab host for MainActivity. After the base class binds its own views, it
 * looks up the view with the platform tabhost id, casts it to WithButtonFragmentTabHost and stores
 * it. Unbind clears that field again.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.ui.widget.WithButtonFragmentTabHost;

public class MainActivity$$ViewBinder<T extends MainActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = (WithButtonFragmentTabHost) finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabHost = null;
  }
}
