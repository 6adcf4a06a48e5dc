package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

/**
 * Binds the advert image and the skip text, and routes the skip text's clicks to onSkipClick.
 */
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_splash_ad, "field 'mImageAd'");
    target.mImageAd = (ImageView) finder.castView(view, R.id.image_splash_ad, "field 'mImageAd'");
    view = finder.findRequiredView(source, R.id.text_splash_skip, "field 'mTextSkip' and method 'onSkipClick'");
    target.mTextSkip = (TextView) finder.castView(view, R.id.text_splash_skip, "field 'mTextSkip'");
    view.setOnClickListener(
      new SplashSkipClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mImageAd = null;
    target.mTextSkip = null;
  }
}
