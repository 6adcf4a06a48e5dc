/*
 * Connects an EnrollActivity to its layout. After the parent binder runs, bind looks up the phone
 * field, the intro text and the submit button by id, stores each on the target, and gives the
 * intro and submit views click listeners built from this binder and the target. unbind clears the
 * three fields after the parent's unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class EnrollActivity$$ViewBinder<T extends EnrollActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the description text when the id is missing, so binding stops at
    // the first absent view.
    view = finder.findRequiredView(source, R.id.edit_enroll_phone, "field 'mEditEnrollPhone'");
    target.mEditEnrollPhone = finder.<EditText>castView(view, R.id.edit_enroll_phone, "field 'mEditEnrollPhone'");
    view = finder.findRequiredView(source, R.id.enroll_person_intro, "field 'mEnrollPersonIntro' and method 'onClick'");
    target.mEnrollPersonIntro = finder.<TextView>castView(view, R.id.enroll_person_intro, "field 'mEnrollPersonIntro'");
    view.setOnClickListener(new EnrollIntroClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_enroll_submit, "field 'mBtnEnrollSubmit' and method 'onClick'");
    target.mBtnEnrollSubmit = finder.<Button>castView(view, R.id.btn_enroll_submit, "field 'mBtnEnrollSubmit'");
    view.setOnClickListener(new EnrollSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditEnrollPhone = null;
    target.mEnrollPersonIntro = null;
    target.mBtnEnrollSubmit = null;
  }
}
