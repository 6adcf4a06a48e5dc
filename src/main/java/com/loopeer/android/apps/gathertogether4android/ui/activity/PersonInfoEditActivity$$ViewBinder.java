/*
 * Connects the PersonInfoEditActivity layout to the activity's fields and click handler. bind runs
 * the parent binder first. It then looks up each required view by id, casts it into the matching
 * field, and on eight of the eleven views attaches a listener that forwards clicks to
 * target.onClick. unbind runs the parent's unbind and then nulls the same eleven fields, so any
 * use of them after unbinding fails.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.gathertogether4android.R;

public class PersonInfoEditActivity$$ViewBinder<T extends com.loopeer.android.apps.gathertogether4android.ui.activity.PersonInfoEditActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings go first, so fields inherited from SocialSportBaseActivity are set before
    // this class's own.
    super.bind(finder, target, source);

    // Reused as a holder only for views that need both a field and a click listener.
    View view;
    // The description string ends up in the error that ButterKnife raises when the id is absent
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.person_info_avatar, "field 'mPersonInfoAvatar' and method 'onClick'");
    target.mPersonInfoAvatar = finder.castView(view, R.id.person_info_avatar, "field 'mPersonInfoAvatar'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap does not open two dialogs or launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Uses the platform id android.R.id.text2 instead of an app id, and binds the field only, with
    // no click listener.
    target.mText2 = finder.castView(finder.findRequiredView(source, android.R.id.text2, "field 'mText2'"), android.R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.person_info_avatar_layout, "field 'mPersonInfoAvatarLayout' and method 'onClick'");
    target.mPersonInfoAvatarLayout = finder.castView(view, R.id.person_info_avatar_layout, "field 'mPersonInfoAvatarLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image group is bound as a field only, so taps on it go to its own handling, not to
    // onClick.
    target.mImageGroupView = finder.castView(finder.findRequiredView(source, R.id.avatar_edit_img, "field 'mImageGroupView'"), R.id.avatar_edit_img, "field 'mImageGroupView'");
    view = finder.findRequiredView(source, R.id.person_info_nickname, "field 'mPersonInfoNickname' and method 'onClick'");
    target.mPersonInfoNickname = finder.castView(view, R.id.person_info_nickname, "field 'mPersonInfoNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the avatar layout, the nickname layout gets no listener. Only the EditText inside it
    // is clickable through onClick.
    target.mPersonInfoNicknameLayout = finder.castView(finder.findRequiredView(source, R.id.person_info_nickname_layout, "field 'mPersonInfoNicknameLayout'"), R.id.person_info_nickname_layout, "field 'mPersonInfoNicknameLayout'");
    view = finder.findRequiredView(source, R.id.person_info_sex, "field 'mPersonInfoSex' and method 'onClick'");
    target.mPersonInfoSex = finder.castView(view, R.id.person_info_sex, "field 'mPersonInfoSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_addr, "field 'mPersonInfoAddr' and method 'onClick'");
    target.mPersonInfoAddr = finder.castView(view, R.id.person_info_addr, "field 'mPersonInfoAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_label, "field 'mPersonInfoLabel' and method 'onClick'");
    target.mPersonInfoLabel = finder.castView(view, R.id.person_info_label, "field 'mPersonInfoLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_age, "field 'mPersonInfoAge' and method 'onClick'");
    target.mPersonInfoAge = finder.castView(view, R.id.person_info_age, "field 'mPersonInfoAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_intro, "field 'mPersonInfoIntro' and method 'onClick'");
    target.mPersonInfoIntro = finder.castView(view, R.id.person_info_intro, "field 'mPersonInfoIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Parent fields are released first, and this class's views are nulled afterwards.
    super.unbind(target);

    // Nulling drops the references to the destroyed view tree, so the activity does not keep the
    // old views alive.
    target.mPersonInfoAvatar = null;
    target.mText2 = null;
    target.mPersonInfoAvatarLayout = null;
    target.mImageGroupView = null;
    target.mPersonInfoNickname = null;
    target.mPersonInfoNicknameLayout = null;
    target.mPersonInfoSex = null;
    target.mPersonInfoAddr = null;
    target.mPersonInfoLabel = null;
    target.mPersonInfoAge = null;
    target.mPersonInfoIntro = null;
  }
}
