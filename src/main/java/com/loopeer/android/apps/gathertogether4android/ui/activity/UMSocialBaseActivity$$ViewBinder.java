package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;

/**
 * Binds the card's avatar, nickname and QR image, and routes the avatar and the share and save
 * buttons to the activity's onClick.
 */
public class UMSocialBaseActivity$$ViewBinder<T extends UMSocialBaseActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.qr_avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = (SimpleDraweeView) finder.castView(view, R.id.qr_avatar, "field 'mAvatar'");
    view.setOnClickListener(new UMSocialClickListener(this, target));
    view = finder.findRequiredView(source, R.id.qr_nickname, "field 'mNickname'");
    target.mNickname = (TextView) finder.castView(view, R.id.qr_nickname, "field 'mNickname'");
    view = finder.findRequiredView(source, R.id.qr_code, "field 'mQrCode'");
    target.mQrCode = (ImageView) finder.castView(view, R.id.qr_code, "field 'mQrCode'");
    view = finder.findRequiredView(source, R.id.btn_qr_share, "method 'onClick'");
    view.setOnClickListener(new UMSocialBaseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_qr_save, "method 'onClick'");
    view.setOnClickListener(new UMSocialBaseQrSaveClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAvatar = null;
    target.mNickname = null;
    target.mQrCode = null;
  }
}
