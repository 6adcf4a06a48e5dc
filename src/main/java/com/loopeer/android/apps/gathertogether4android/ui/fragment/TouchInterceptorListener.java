/*
 * Collapses VenueFragment's search view whenever the touch-interceptor overlay is touched.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchInterceptorListener implements View.OnTouchListener {
    final VenueFragment fragment;

    TouchInterceptorListener(VenueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.mSearchView.setExpanded(false);
        // Returning true consumes the event, so the touch does not reach views under the overlay.
        return true;
    }
}
