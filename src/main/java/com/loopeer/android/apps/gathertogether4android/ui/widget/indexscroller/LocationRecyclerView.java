/*
 * A RecyclerView that owns an IndexScrollerRecycler and keeps it in step: setScroller configures
 * auto-hide and the container, and later adapter and size changes are passed on to the scroller.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LocationRecyclerView extends RecyclerView {

    protected IndexScrollerRecycler scroller = null;
    /**
     * Not changed anywhere in this class, so setScroller here turns auto-hide off.
     */
    protected boolean autoHide = false;

    public LocationRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationRecyclerView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndexScrollerRecycler getScroller() {
        return scroller;
    }

    public void setScroller(IndexScrollerRecycler scroller) {
        this.scroller = scroller;
        this.scroller.setAutoHide(this.autoHide);
        this.scroller.setShowIndexContainer(true);

        if (this.autoHide) {
            this.scroller.pauseAutoHide();
        } else {
            // A new scroller starts in state 0, and this moves it to state 1.
            this.scroller.resetAutoHide();
        }

        invalidate();
        postInvalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Adapters set before the scroller exists are not forwarded here, so the scroller must get
        // its sections another way, such as setRecyclerView.
        if (this.scroller != null) {
            scroller.setAdapter(adapter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.scroller != null) {
            // Passes the list's own size, so the index bar is laid out against the list's bounds.
            scroller.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
