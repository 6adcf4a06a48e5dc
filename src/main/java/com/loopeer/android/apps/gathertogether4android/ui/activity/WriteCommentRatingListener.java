/*
 * Re-checks whether the comment can be submitted each time the rating bar value changes; the new
 * rating and the user flag are not passed on.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.widget.RatingBar;

class WriteCommentRatingListener implements RatingBar.OnRatingBarChangeListener {
    final WriteCommentActivity activity;

    WriteCommentRatingListener(WriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        activity.updateSubmitState();
    }
}
