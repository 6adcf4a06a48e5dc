/*
 * Binds the nine views of the score center screen to the activity's fields and nulls them again on
 * unbind. It does this on top of the base class binder and adds no click listeners.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

/**
 * Generic over the target type so the base binder receives the same type.
 */
public class AccountScoreCenterActivity$$ViewBinder<T extends AccountScoreCenterActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class fields are bound before this screen's own fields.
    super.bind(finder, target, source);

    // Every lookup is required and cast to the field's type, so a missing id or a wrong view class
    // fails during bind.
    target.mUserPoint = finder.castView(finder.findRequiredView(source, R.id.user_point, "field 'mUserPoint'"), R.id.user_point, "field 'mUserPoint'");
    target.mPublishScore = finder.castView(finder.findRequiredView(source, R.id.publish_score, "field 'mPublishScore'"), R.id.publish_score, "field 'mPublishScore'");
    target.mJoin = finder.castView(finder.findRequiredView(source, R.id.join, "field 'mJoin'"), R.id.join, "field 'mJoin'");
    target.mConsume = finder.castView(finder.findRequiredView(source, R.id.consume, "field 'mConsume'"), R.id.consume, "field 'mConsume'");
    target.mPublishShare = finder.castView(finder.findRequiredView(source, R.id.publish_share, "field 'mPublishShare'"), R.id.publish_share, "field 'mPublishShare'");
    target.mThirdShare = finder.castView(finder.findRequiredView(source, R.id.third_share, "field 'mThirdShare'"), R.id.third_share, "field 'mThirdShare'");
    target.mComment = finder.castView(finder.findRequiredView(source, R.id.comment, "field 'mComment'"), R.id.comment, "field 'mComment'");
    target.mRegister = finder.castView(finder.findRequiredView(source, R.id.register, "field 'mRegister'"), R.id.register, "field 'mRegister'");
    target.mFillupProfile = finder.castView(finder.findRequiredView(source, R.id.fillup_profile, "field 'mFillupProfile'"), R.id.fillup_profile, "field 'mFillupProfile'");
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared first, then each of the nine fields bound above.
    super.unbind(target);

    target.mUserPoint = null;
    target.mPublishScore = null;
    target.mJoin = null;
    target.mConsume = null;
    target.mPublishShare = null;
    target.mThirdShare = null;
    target.mComment = null;
    target.mRegister = null;
    target.mFillupProfile = null;
  }
}
