/*
 * Repeating timer that refreshes the venue booking detail screen on each tick; when it runs out it
 * starts the activity's countdownTimer again.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.CountDownTimer;

class VenueBookDetailCountdownTimer extends CountDownTimer {
        final VenueBookDetailActivity activity;

        VenueBookDetailCountdownTimer(VenueBookDetailActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long l) {
            // Each tick calls onRefresh, so the order reloads about once per countDownInterval
            // while the timer runs.
            activity.onRefresh();
        }

        // Restarts the countdown so the order keeps refreshing.
        @Override
        public void onFinish() {
            activity.countdownTimer.start();
        }
    }
