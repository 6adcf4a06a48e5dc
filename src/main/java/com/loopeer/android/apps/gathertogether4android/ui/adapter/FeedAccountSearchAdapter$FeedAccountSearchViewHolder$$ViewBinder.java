/*
 * Looks up the six views of an account search row by id, casts each to its field type and assigns
 * it to the holder; unbind nulls the same six fields. Unlike the event header binder, it has no
 * parent binder and attaches no listeners.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;

public class FeedAccountSearchAdapter$FeedAccountSearchViewHolder$$ViewBinder<T extends FeedAccountSearchAdapter.FeedAccountSearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id or a mismatched view type fails with the description
    // naming the field.
    target.mAvatar = finder.<SimpleDraweeView>castView(finder.<View>findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    target.mSex = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.sex, "field 'mSex'"), R.id.sex, "field 'mSex'");
    target.mCoachcert = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_coachcert, "field 'mCoachcert'"), R.id.iv_coachcert, "field 'mCoachcert'");
    target.mTime = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    target.mNick = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.nick, "field 'mNick'"), R.id.nick, "field 'mNick'");
    target.mLabel = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.label, "field 'mLabel'"), R.id.label, "field 'mLabel'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind set so the holder no longer keeps the views.
    target.mAvatar = null;
    target.mSex = null;
    target.mCoachcert = null;
    target.mTime = null;
    target.mNick = null;
    target.mLabel = null;
  }
}
