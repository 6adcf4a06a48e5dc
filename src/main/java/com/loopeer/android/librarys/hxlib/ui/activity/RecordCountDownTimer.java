package com.loopeer.android.librarys.hxlib.ui.activity;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the last ten seconds of a recording; when the time is up it ends the recording as if the
 * button were released.
 */
class RecordCountDownTimer extends CountDownTimer {
    final BaseChatActivity.VoiceTouchListener listener;
    final View view;
    final MotionEvent event;

    RecordCountDownTimer(BaseChatActivity.VoiceTouchListener listener, int millisInFuture, int countDownInterval,
                         View view, MotionEvent event) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.view = view;
        // The framework recycles the touch event, so a copy is kept.
        this.event = MotionEvent.obtain(event);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        if (seconds <= 10) {
            BaseChatActivity activity = (BaseChatActivity) view.getContext();
            activity.countDown.setVisibility(View.VISIBLE);
            activity.countDown.setText(String.valueOf(seconds));
        }
    }

    @Override
    public void onFinish() {
        event.setAction(MotionEvent.ACTION_UP);
        listener.onTouch(view, event);
    }
}
