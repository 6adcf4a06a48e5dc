/*
 * Reacts to VenueFragment's search view expanding or collapsing. It hides the city label while
 * searching and shows the touch-interceptor overlay with a forward background transition. On
 * collapse it plays the transition in reverse and hides the overlay after the same 300 ms, through
 * the fragment's shared mHideTouchTask.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;

class SearchToggleListener implements SearchView.OnToggleListener {
    /**
     * The overlay's own background, passed in by bindListeners, so both directions animate the
     * same drawable.
     */
    final TransitionDrawable drawable;
    final VenueFragment fragment;

    SearchToggleListener(VenueFragment fragment, TransitionDrawable transitionDrawable) {
        this.fragment = fragment;
        drawable = transitionDrawable;
    }

    /**
     * Milliseconds, used both for the transition and for the delay before the overlay is hidden.
     */
    private static final int ANIMATION_DURATION_SHORT = 300;

    @Override
    public void onSearchToggled(boolean expanded) {
        fragment.mVenueCity.setVisibility(expanded ? View.GONE : View.VISIBLE);
        if (!expanded) {
            fragment.mSearchView.collapse();
        }

        if (expanded) {
            // Cancels a hide still pending from a recent collapse, so a quick re-expand does not
            // hide the overlay it has just shown.
            fragment.mTouchIntercepter.removeCallbacks(fragment.mHideTouchTask);
            fragment.mTouchIntercepter.setVisibility(View.VISIBLE);
            drawable.startTransition(ANIMATION_DURATION_SHORT);
        } else {
            drawable.reverseTransition(ANIMATION_DURATION_SHORT);
            // Delayed by the transition length, so the overlay stays until the reverse fade has
            // run.
            fragment.mTouchIntercepter.postDelayed(fragment.mHideTouchTask, ANIMATION_DURATION_SHORT);
        }
    }
}
