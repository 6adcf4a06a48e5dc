/*
 * Lets a caller decide when pull-to-refresh may start. SwipeRefreshLayout begins a refresh pull
 * only while canChildScrollUp is false, so the delegate controls that.
 */
package com.ralmebex.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Asks its ViewDelegate, when one is set, whether the child can scroll up.
 */
public class DelegatedSwipeRefreshLayout extends SwipeRefreshLayout {

    private ViewDelegate viewDelegate;

    public DelegatedSwipeRefreshLayout(Context context) {
        super(context);
    }

    public DelegatedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    @Override
    public boolean canChildScrollUp() {
        // With no delegate, the layout's own check of its child is used; setting null restores it.
        return viewDelegate != null ? viewDelegate.canChildScrollUp() : super.canChildScrollUp();
    }
}
