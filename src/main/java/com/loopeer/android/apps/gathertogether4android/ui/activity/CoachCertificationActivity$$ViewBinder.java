/*
 * Connects a CoachCertificationActivity to its layout. bind first lets the parent binder attach
 * its views, then looks up six views by id, casts each to the field's type and stores it on the
 * target. It also gives four of those views click listeners built from this binder and the target.
 * unbind clears the same six fields after the parent's unbind, so bind must run before the
 * activity touches any of them.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;

public class CoachCertificationActivity$$ViewBinder<T extends CoachCertificationActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the given description instead of returning
   * null when the id is absent, so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_coach_name, "field 'editCoachName'");
    target.editCoachName = finder.<EditText>castView(view, R.id.edit_coach_name, "field 'editCoachName'");
    view = finder.findRequiredView(source, R.id.coach_sex_selector, "field 'coachSexSelector' and method 'onClick'");
    target.coachSexSelector = finder.<SeparateListItem>castView(view, R.id.coach_sex_selector, "field 'coachSexSelector'");
    // The listener goes on the looked-up view, not the cast field. The sex, club, intro and submit
    // views get listeners, while the name field and image group get none.
    view.setOnClickListener(new CoachCertificationSexClickListener(this, target));
    view = finder.findRequiredView(source, R.id.coach_clubname, "field 'coachClubname' and method 'onClick'");
    target.coachClubname = finder.<SeparateListItem>castView(view, R.id.coach_clubname, "field 'coachClubname'");
    view.setOnClickListener(new CoachCertificationClubClickListener(this, target));
    view = finder.findRequiredView(source, R.id.coach_person_intro, "field 'coachPersonIntro' and method 'onClick'");
    target.coachPersonIntro = finder.<SeparateListItem>castView(view, R.id.coach_person_intro, "field 'coachPersonIntro'");
    view.setOnClickListener(new CoachCertificationIntroClickListener(this, target));
    view = finder.findRequiredView(source, R.id.image_coach_intro, "field 'imageCoachIntro'");
    target.imageCoachIntro = finder.<ImageGroupView>castView(view, R.id.image_coach_intro, "field 'imageCoachIntro'");
    view = finder.findRequiredView(source, R.id.btn_coach_certificate_submit, "field 'btnCoachCertificateSubmit' and method 'onClick'");
    target.btnCoachCertificateSubmit = finder.<Button>castView(view, R.id.btn_coach_certificate_submit, "field 'btnCoachCertificateSubmit'");
    view.setOnClickListener(new CoachCertificationSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editCoachName = null;
    target.coachSexSelector = null;
    target.coachClubname = null;
    target.coachPersonIntro = null;
    target.imageCoachIntro = null;
    target.btnCoachCertificateSubmit = null;
  }
}
