package com.loopeer.android.apps.gathertogether4android.ui.activity;

import butterknife.ButterKnife;

/**
 * The base binds no view of its own; the subclass binders call it first.
 */
public class SocialSportBaseActivity$$ViewBinder<T extends SocialSportBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
