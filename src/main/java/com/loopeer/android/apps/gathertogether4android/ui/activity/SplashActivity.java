package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.service.AdDownloadService;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.io.File;

/**
 * Launcher. Shows the advert that AdDownloadService saved, if any, until its animation ends or the
 * user skips it; then opens the wizard on a first run, else the home screen or the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Bind(R.id.image_splash_ad)
    ImageView mImageAd;
    @Bind(R.id.text_splash_skip)
    TextView mTextSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        File ad = getFileStreamPath(AdDownloadService.adImageFileName);
        if (!ad.exists()) {
            finish();
            return;
        }
        mImageAd.setImageBitmap(BitmapFactory.decodeFile(ad.getPath()));
        mTextSkip.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_ad);
        animation.setAnimationListener(new SplashAnimationListener(this));
        mImageAd.startAnimation(animation);
    }

    @OnClick(R.id.text_splash_skip)
    void onSkipClick() {
        finish();
    }

    /**
     * Every way out of the splash passes here, so the next screen is opened once, before closing.
     */
    @Override
    public void finish() {
        if (!isFinishing()) {
            if (WizardActivity.shouldShowWizard(this)) {
                ActivityLauncher.openWizard(this);
            } else if (AccountUtils.isLoggedIn()) {
                ActivityLauncher.openMain(this, null, null);
            } else {
                ActivityLauncher.openLogin(this, false);
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
