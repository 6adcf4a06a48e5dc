/*
 * A vertical scroll view that pushes every change of its scroll position to one linked
 * ScrollListener and, when used as a listener, moves itself to the offset it receives. Pairing it
 * with another listener lets two panes of the table scroll in step.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView implements ScrollListener {

    private ScrollListener scrollListener;

    public VerticalScrollView(Context context) {
        this(context, null);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a linked listener, scrolling only moves this view.
        if (scrollListener != null) {
            scrollListener.scrollToPosition(l, t);
        }
    }

    public void setIScroller(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void scrollToPosition(int x, int y) {
        scrollTo(x, y);
    }
}
