/*
 * Fills RegisterActivity's view fields from the inflated layout and attaches click listeners. bind
 * runs after the base binder, and unbind clears the same fields after the base unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

/**
 * Binds the three fields and the captcha button; the captcha and submit buttons route their
 * clicks to onClick.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lets the base binder fill its own fields before this class fills the register fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id
    // looked up here must exist in activity_register.
    view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'mEditPhone'");
    target.mEditPhone = (EditText) finder.castView(view, R.id.edit_register_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edit_register_captcha, "field 'mEditCaptcha'");
    target.mEditCaptcha = (EditText) finder.castView(view, R.id.edit_register_captcha, "field 'mEditCaptcha'");
    view = finder.findRequiredView(source, R.id.edit_register_password, "field 'mEditPassword'");
    target.mEditPassword = (EditText) finder.castView(view, R.id.edit_register_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.btn_sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
    target.mSentCaptcha = (Button) finder.castView(view, R.id.btn_sent_captcha, "field 'mSentCaptcha'");
    view.setOnClickListener(new RegisterClickListener(this, target));
    // The register button is looked up only to attach its listener; no field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new RegisterSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditPhone = null;
    target.mEditCaptcha = null;
    target.mEditPassword = null;
    target.mSentCaptcha = null;
  }
}
