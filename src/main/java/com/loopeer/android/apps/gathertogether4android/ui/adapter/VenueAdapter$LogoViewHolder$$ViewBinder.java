/*
 * Binds the slider view of a VenueAdapter.LogoViewHolder to its mAutoLoopLayout field in bind,
 * failing if the row lacks the slider id, and clears that field in unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueAdapter$LogoViewHolder$$ViewBinder<T extends VenueAdapter.LogoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'mAutoLoopLayout'");
    target.mAutoLoopLayout = finder.castView(view, R.id.slider, "field 'mAutoLoopLayout'");
  }

  @Override public void unbind(T target) {
    target.mAutoLoopLayout = null;
  }
}
