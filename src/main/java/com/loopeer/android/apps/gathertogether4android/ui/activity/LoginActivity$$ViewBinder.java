package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

/**
 * Binds the phone and password fields; the login button and the other login views route their
 * clicks to onClick.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_login_phone, "field 'mEditPhone'");
    target.mEditPhone = (EditText) finder.castView(view, R.id.edit_login_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edit_login_password, "field 'mEditPassword'");
    target.mEditPassword = (EditText) finder.castView(view, R.id.edit_login_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.text_login_register, "method 'onClick'");
    view.setOnClickListener(new LoginViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.text_login_find_pass, "method 'onClick'");
    view.setOnClickListener(new LoginViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_wechat, "method 'onClick'");
    view.setOnClickListener(new LoginViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_weibo, "method 'onClick'");
    view.setOnClickListener(new LoginViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    view.setOnClickListener(new LoginViewClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditPhone = null;
    target.mEditPassword = null;
  }
}
