/*
 * Makes smooth scrolls take time in proportion to an estimated pixel distance, with a fixed
 * duration for long jumps. smoothScrollToPosition estimates the distance from the first visible
 * child's height and position, then starts a LinearSmoothScroller subclass that spreads that total
 * time evenly over the pixels scrolled.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private final int fallbackDuration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        fallbackDuration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Requires at least one child on screen and assumes every item has the first child's
        // height.
        View firstVisibleChild = recyclerView.getChildAt(0);
        int itemHeight = firstVisibleChild.getHeight();
        int currentPosition = recyclerView.getChildPosition(firstVisibleChild);
        // For example, going from position 2 to position 12 with 100 px items gives 1000 px.
        int distanceInPixels = Math.abs((currentPosition - position) * itemHeight);
        // When the target is the first visible item, the distance is that item's current vertical
        // offset.
        if (distanceInPixels == 0) {
            distanceInPixels = (int) Math.abs(firstVisibleChild.getY());
        }

        ScrollingSmoothScroller smoothScroller =
                new ScrollingSmoothScroller(recyclerView.getContext(), distanceInPixels, fallbackDuration);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class ScrollingSmoothScroller extends LinearSmoothScroller {

        private final float distance;
        private final float duration;

        public ScrollingSmoothScroller(Context context, int distanceInPixels, int fallbackDuration) {
            super(context);

            distance = distanceInPixels;

            // Long distances use the fixed fallback duration
            float millisecondsPerPx = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
            duration = distanceInPixels < 10000 ? (int) (millisecondsPerPx * Math.abs(distanceInPixels)) : fallbackDuration;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Leaves the scroll direction to the layout manager.
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Scales the total duration by the share of the distance; for example, 500 ms over
            // 1000 px gives 100 ms for a dx of 200.
            float proportion = (float) dx / distance;
            return (int) (duration * proportion);
        }

    }
}
