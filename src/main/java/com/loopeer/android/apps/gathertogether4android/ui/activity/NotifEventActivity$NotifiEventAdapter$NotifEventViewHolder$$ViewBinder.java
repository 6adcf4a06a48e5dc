/*
 * Looks up the five views of an event-notification row by resource id and assigns each one to the
 * matching field of a NotifEventViewHolder. unbind nulls those same fields. bind has to complete
 * before the holder uses its views.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class NotifEventActivity$NotifiEventAdapter$NotifEventViewHolder$$ViewBinder<T extends NotifEventActivity.NotifiEventAdapter.NotifEventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name labels
    // that failure. castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.like_avatar, "field 'mLikeAvatar'");
    target.mLikeAvatar = finder.castView(view, R.id.like_avatar, "field 'mLikeAvatar'");
    view = finder.findRequiredView(source, R.id.like_username, "field 'mLikeUsername'");
    target.mLikeUsername = finder.castView(view, R.id.like_username, "field 'mLikeUsername'");
    view = finder.findRequiredView(source, R.id.like_msg, "field 'mLikeMsg'");
    target.mLikeMsg = finder.castView(view, R.id.like_msg, "field 'mLikeMsg'");
    view = finder.findRequiredView(source, R.id.like_date, "field 'mLikeDate'");
    target.mLikeDate = finder.castView(view, R.id.like_date, "field 'mLikeDate'");
    view = finder.findRequiredView(source, R.id.like_preview_img, "field 'mPreviewImg'");
    target.mPreviewImg = finder.castView(view, R.id.like_preview_img, "field 'mPreviewImg'");
  }

  /**
   * Nulling each field drops the holder's references to the row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLikeAvatar = null;
    target.mLikeUsername = null;
    target.mLikeMsg = null;
    target.mLikeDate = null;
    target.mPreviewImg = null;
  }
}
