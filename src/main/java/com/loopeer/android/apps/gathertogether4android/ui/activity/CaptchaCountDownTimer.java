/*
 * Drives the captcha button of RegisterActivity during a countdown: each tick shows the whole
 * seconds left and keeps the button disabled, and finishing re-enables it with a retry label.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.CountDownTimer;

class CaptchaCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;

    CaptchaCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows as 59.
        activity.mSentCaptcha.setText(millisUntilFinished / 1000 + "s后重新获取");
        activity.mSentCaptcha.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.mSentCaptcha.setEnabled(true);
        activity.mSentCaptcha.setText("重新获取");
    }
}
