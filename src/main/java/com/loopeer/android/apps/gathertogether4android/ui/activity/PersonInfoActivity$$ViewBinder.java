/*
 * Attaches a PersonInfoActivity's avatar view and six profile rows to its fields after the parent
 * binder has run, and forwards avatar clicks to the activity's onClick. unbind clears the same
 * seven fields after the parent's unbind. Every lookup is required, so a layout lacking any of
 * these ids fails at bind time rather than at first use.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.R;

public class PersonInfoActivity$$ViewBinder<T extends com.loopeer.android.apps.gathertogether4android.ui.activity.PersonInfoActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The avatar is the only view here with a click handler; its description names both the field
    // and the method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.person_info_avatar, "field 'mPersonInfoAvatar' and method 'onClick'");
    target.mPersonInfoAvatar = finder.castView(view, R.id.person_info_avatar, "field 'mPersonInfoAvatar'");
    // Debounced, so a rapid double tap opens the image screen once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_nickname, "field 'mPersonInfoNickname'");
    // castView converts to the field's declared type; a view of another type makes the cast fail
    // with this description.
    target.mPersonInfoNickname = finder.castView(view, R.id.person_info_nickname, "field 'mPersonInfoNickname'");
    view = finder.findRequiredView(source, R.id.person_info_sex, "field 'mPersonInfoSex'");
    target.mPersonInfoSex = finder.castView(view, R.id.person_info_sex, "field 'mPersonInfoSex'");
    view = finder.findRequiredView(source, R.id.person_info_addr, "field 'mPersonInfoAddr'");
    target.mPersonInfoAddr = finder.castView(view, R.id.person_info_addr, "field 'mPersonInfoAddr'");
    view = finder.findRequiredView(source, R.id.person_info_label, "field 'mPersonInfoLabel'");
    target.mPersonInfoLabel = finder.castView(view, R.id.person_info_label, "field 'mPersonInfoLabel'");
    view = finder.findRequiredView(source, R.id.person_info_age, "field 'mPersonInfoAge'");
    target.mPersonInfoAge = finder.castView(view, R.id.person_info_age, "field 'mPersonInfoAge'");
    view = finder.findRequiredView(source, R.id.person_info_intro, "field 'mPersonInfoIntro'");
    target.mPersonInfoIntro = finder.castView(view, R.id.person_info_intro, "field 'mPersonInfoIntro'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the activity's references are dropped; the avatar's click listener stays on the view.
    target.mPersonInfoAvatar = null;
    target.mPersonInfoNickname = null;
    target.mPersonInfoSex = null;
    target.mPersonInfoAddr = null;
    target.mPersonInfoLabel = null;
    target.mPersonInfoAge = null;
    target.mPersonInfoIntro = null;
  }
}
