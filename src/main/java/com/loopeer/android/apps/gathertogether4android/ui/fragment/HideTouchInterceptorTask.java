/*
 * Hides VenueFragment's touch-interceptor overlay. SearchToggleListener posts it with a delay and
 * cancels it on expand.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

class HideTouchInterceptorTask implements Runnable {
    final VenueFragment fragment;

    HideTouchInterceptorTask(VenueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs on the view's handler after the reverse background transition, so the fade can
        // finish before the overlay goes.
        fragment.mTouchIntercepter.setVisibility(View.INVISIBLE);
    }
}
