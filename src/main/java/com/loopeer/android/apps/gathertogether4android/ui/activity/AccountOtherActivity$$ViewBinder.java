/*
 * Binds the views of the other-user account screen to the activity's fields, and sends clicks on
 * eight of them to the activity's onClick. This adds to whatever the base class binder already
 * binds. bind looks up each id in source, casts the view to the field's declared type and stores
 * it. unbind nulls the same fields after the base class clears its own. Every lookup is required,
 * so a layout that lacks one of these ids fails during bind, and the error carries the quoted
 * field description.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;

/**
 * The type parameter lets the same binder serve AccountOtherActivity or any subclass of it, and it
 * passes that target type up to the base binder.
 */
public class AccountOtherActivity$$ViewBinder<T extends AccountOtherActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base class bindings first, so inherited fields are set before this screen's fields.
    super.bind(finder, target, source);

    View view;
    // castView returns the type the field expects, so a view whose class does not match the field
    // fails here, not later when it is used.
    target.mTabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'");
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    // The local view is reused for every view that needs both a field and a click listener. Its
    // description names the method too, so a missing-view error says that onClick depended on it
    // as well.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'onClick'");
    target.mUserIcon = finder.castView(view, R.id.user_icon, "field 'mUserIcon'");
    // The debouncing listener drops rapid repeat taps before forwarding. All eight listeners call
    // the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'");
    target.mUserLabel = finder.castView(finder.findRequiredView(source, R.id.user_label, "field 'mUserLabel'"), R.id.user_label, "field 'mUserLabel'");
    target.mUserSignature = finder.castView(finder.findRequiredView(source, R.id.user_signature, "field 'mUserSignature'"), R.id.user_signature, "field 'mUserSignature'");
    view = finder.findRequiredView(source, R.id.user_share, "field 'mUserShare' and method 'onClick'");
    target.mUserShare = finder.castView(view, R.id.user_share, "field 'mUserShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_follow, "field 'mUserFollow' and method 'onClick'");
    target.mUserFollow = finder.castView(view, R.id.user_follow, "field 'mUserFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_fans, "field 'mUserFans' and method 'onClick'");
    target.mUserFans = finder.castView(view, R.id.user_fans, "field 'mUserFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // user_point gets a listener like the others, although the target's onClick handles this id
    // through its default branch.
    view = finder.findRequiredView(source, R.id.user_point, "field 'mUserPoint' and method 'onClick'");
    target.mUserPoint = finder.castView(view, R.id.user_point, "field 'mUserPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'"), R.id.top_layout, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.message_center, "field 'mMessageCenter' and method 'onClick'");
    target.mMessageCenter = finder.castView(view, R.id.message_center, "field 'mMessageCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCollapsingToolbar = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'"), R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    target.mAppbar = finder.castView(finder.findRequiredView(source, R.id.appbar, "field 'mAppbar'"), R.id.appbar, "field 'mAppbar'");
    target.mMainContent = finder.castView(finder.findRequiredView(source, R.id.main_content, "field 'mMainContent'"), R.id.main_content, "field 'mMainContent'");
    // This is the container that holds the follow and chat buttons bound just below it.
    target.otherUserFollowLayout = finder.castView(finder.findRequiredView(source, R.id.user_other_follow_and_chat_layout, "field 'otherUserFollowLayout'"), R.id.user_other_follow_and_chat_layout, "field 'otherUserFollowLayout'");
    view = finder.findRequiredView(source, R.id.user_follow_other, "field 'mUserFollowOther' and method 'onClick'");
    target.mUserFollowOther = finder.castView(view, R.id.user_follow_other, "field 'mUserFollowOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_chat, "field 'mUserChat' and method 'onClick'");
    target.mUserChat = finder.castView(view, R.id.user_chat, "field 'mUserChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here to the end are bound as fields only, with no click listener.
    target.mUserSexIv = finder.castView(finder.findRequiredView(source, R.id.user_sex, "field 'mUserSexIv'"), R.id.user_sex, "field 'mUserSexIv'");
    target.mIvCoachcert = finder.castView(finder.findRequiredView(source, R.id.iv_coachcert, "field 'mIvCoachcert'"), R.id.iv_coachcert, "field 'mIvCoachcert'");
    target.mHeaderLayout = finder.castView(finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'"), R.id.header_layout, "field 'mHeaderLayout'");
    target.mMessageNotif = finder.castView(finder.findRequiredView(source, R.id.message_notif, "field 'mMessageNotif'"), R.id.message_notif, "field 'mMessageNotif'");
  }

  @Override
  public void unbind(T target) {
    // The base class fields are cleared first, mirroring the order used in bind.
    super.unbind(target);

    // Each field bound above is nulled here, so a field added to bind needs a matching line in
    // this list.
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
    target.mUserFollowOther = null;
    target.mUserChat = null;
    target.mUserSexIv = null;
    target.mIvCoachcert = null;
    target.mHeaderLayout = null;
    target.mMessageNotif = null;
  }
}
