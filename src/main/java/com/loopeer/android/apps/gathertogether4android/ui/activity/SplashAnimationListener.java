/*
 * Ends SplashActivity once its animation finishes; start and repeat events are ignored, so only
 * the end of the animation closes the screen.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
