/*
 * After the base binder runs, looks up seven views of the settings layout, giving each its own
 * listener object, and all seven forward to SettingActivity.onClick. Only the coach certificate
 * and clean-cache rows are also kept in fields, which unbind nulls after the base unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;

/**
 * Binds the coach and cache rows; each of the seven rows and buttons routes its clicks to onClick.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description names both the field and the method; findRequiredView puts it in its error
    // when the id is absent, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.setting_coach_certificate, "field 'coachCertificate' and method 'onClick'");
    target.coachCertificate = (SeparateListItem) finder.castView(view, R.id.setting_coach_certificate, "field 'coachCertificate'");
    view.setOnClickListener(new SettingCoachCertificateClickListener(this, target));
    // The modify-password row gets a listener but no field.
    view = finder.findRequiredView(source, R.id.setting_modify_pass, "method 'onClick'");
    view.setOnClickListener(new SettingModifyPassClickListener(this, target));
    view = finder.findRequiredView(source, R.id.setting_clean_cache, "field 'cleanCache' and method 'onClick'");
    target.cleanCache = (SeparateListItem) finder.castView(view, R.id.setting_clean_cache, "field 'cleanCache'");
    view.setOnClickListener(new SettingCleanCacheClickListener(this, target));
    // The last four views get a listener only; the activity holds no field for them.
    view = finder.findRequiredView(source, R.id.setting_feedback, "method 'onClick'");
    view.setOnClickListener(new SettingFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.setting_protocol, "method 'onClick'");
    view.setOnClickListener(new SettingProtocolClickListener(this, target));
    view = finder.findRequiredView(source, R.id.setting_about, "method 'onClick'");
    view.setOnClickListener(new SettingAboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view.setOnClickListener(new SettingLogoutClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulled so the activity drops its view references; the other five views were never stored.
    target.coachCertificate = null;
    target.cleanCache = null;
  }
}
