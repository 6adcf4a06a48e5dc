/*
 * Binds ModifyPassActivity's three password fields and its confirm button after the base class
 * binds its own views. Each lookup is required, so a missing view fails binding with a message
 * naming the field. The confirm button's view also gets a ModifyPassClickListener, and unbind
 * clears all four fields after the base class unbinds.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class ModifyPassActivity$$ViewBinder<T extends ModifyPassActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_oldpass, "field 'mEditOldpass'");
    target.mEditOldpass = (EditText) finder.castView(view, R.id.edit_oldpass, "field 'mEditOldpass'");
    view = finder.findRequiredView(source, R.id.edit_newpass, "field 'mEditNewpass'");
    target.mEditNewpass = (EditText) finder.castView(view, R.id.edit_newpass, "field 'mEditNewpass'");
    view = finder.findRequiredView(source, R.id.edit_newpass_confirm, "field 'mEditNewpassConfirm'");
    target.mEditNewpassConfirm = (EditText) finder.castView(view, R.id.edit_newpass_confirm, "field 'mEditNewpassConfirm'");
    // The description names both the field and the onClick method, since this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // The listener goes on the found view itself, and it is given this binder and the target.
    view.setOnClickListener(
      new ModifyPassClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditOldpass = null;
    target.mEditNewpass = null;
    target.mEditNewpassConfirm = null;
    target.mBtnConfirm = null;
  }
}
