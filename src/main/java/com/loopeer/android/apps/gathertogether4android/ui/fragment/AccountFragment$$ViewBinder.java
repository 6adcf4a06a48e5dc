/*
 * Wires the account screen's layout into an AccountFragment: bind looks up each view by id, casts
 * it into the matching field on the target and attaches click listeners, and unbind clears those
 * fields again. A single local view is reused for every lookup. Each listener therefore has to be
 * attached right after its own lookup and before the next lookup replaces that view. The
 * description strings go to ButterKnife's Finder, which reports them when an id is missing from
 * the inflated layout.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    // Eight views get a listener in this method, matching the eight ids in the @OnClick list on
    // the fragment's onClick. Each listener is built from this binder and the target, so the click
    // reaches that fragment instance.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'onClick'");
    target.mUserIcon = finder.castView(view, R.id.user_icon, "field 'mUserIcon'");
    view.setOnClickListener(new AccountFragmentClickListener(this,target));
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_label, "field 'mUserLabel'");
    target.mUserLabel = finder.castView(view, R.id.user_label, "field 'mUserLabel'");
    view = finder.findRequiredView(source, R.id.user_signature, "field 'mUserSignature'");
    target.mUserSignature = finder.castView(view, R.id.user_signature, "field 'mUserSignature'");
    view = finder.findRequiredView(source, R.id.user_share, "field 'mUserShare' and method 'onClick'");
    target.mUserShare = finder.castView(view, R.id.user_share, "field 'mUserShare'");
    view.setOnClickListener(new AccountFragmentBinderClickListener(this,target));
    view = finder.findRequiredView(source, R.id.user_follow, "field 'mUserFollow' and method 'onClick'");
    target.mUserFollow = finder.castView(view, R.id.user_follow, "field 'mUserFollow'");
    view.setOnClickListener(new AccountFollowingClickListener(this,target));
    view = finder.findRequiredView(source, R.id.user_fans, "field 'mUserFans' and method 'onClick'");
    target.mUserFans = finder.castView(view, R.id.user_fans, "field 'mUserFans'");
    view.setOnClickListener(new AccountFansClickListener(this,target));
    view = finder.findRequiredView(source, R.id.user_point, "field 'mUserPoint' and method 'onClick'");
    target.mUserPoint = finder.castView(view, R.id.user_point, "field 'mUserPoint'");
    view.setOnClickListener(new AccountScoreCenterClickListener(this,target));
    view = finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.top_layout, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.message_center, "field 'mMessageCenter' and method 'onClick'");
    target.mMessageCenter = finder.castView(view, R.id.message_center, "field 'mMessageCenter'");
    view.setOnClickListener(new AccountMessageCenterClickListener(this,target));
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppbar'");
    target.mAppbar = finder.castView(view, R.id.appbar, "field 'mAppbar'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
    target.mMainContent = finder.castView(view, R.id.main_content, "field 'mMainContent'");
    view = finder.findRequiredView(source, R.id.user_other_follow_and_chat_layout, "field 'otherUserFollowLayout'");
    target.otherUserFollowLayout = finder.castView(view, R.id.user_other_follow_and_chat_layout, "field 'otherUserFollowLayout'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'mUserSexIv'");
    target.mUserSexIv = finder.castView(view, R.id.user_sex, "field 'mUserSexIv'");
    view = finder.findRequiredView(source, R.id.message_notif, "field 'mMsgNotifIv'");
    target.mMsgNotifIv = finder.castView(view, R.id.message_notif, "field 'mMsgNotifIv'");
    view = finder.findRequiredView(source, R.id.iv_coachcert, "field 'mCoachcert'");
    target.mCoachcert = finder.castView(view, R.id.iv_coachcert, "field 'mCoachcert'");
    // user_chat and user_follow_other have no field on the target. They are looked up only so a
    // listener can be attached, and unbind therefore has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.user_chat, "method 'onClick'");
    view.setOnClickListener(new AccountChatClickListener(this,target));
    view = finder.findRequiredView(source, R.id.user_follow_other, "method 'onClick'");
    view.setOnClickListener(new AccountFollowOtherClickListener(this,target));
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserLabel = null;
    target.mUserSignature = null;
    target.mUserShare = null;
    target.mUserFollow = null;
    target.mUserFans = null;
    target.mUserPoint = null;
    target.mTopLayout = null;
    target.mMessageCenter = null;
    target.mCollapsingToolbar = null;
    target.mAppbar = null;
    target.mMainContent = null;
    target.otherUserFollowLayout = null;
    target.mUserSexIv = null;
    target.mMsgNotifIv = null;
    target.mCoachcert = null;
  }
}
