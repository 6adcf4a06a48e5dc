/*
 * A horizontal scroll view that reports each change of its own scroll offset to one linked
 * ScrollListener, and as a listener jumps to any offset it is handed. Linking two such views to
 * each other keeps them scrolled together.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动
 */
public class IHorizontalScrollView extends HorizontalScrollView implements ScrollListener {

    private ScrollListener scrollListener;

    public IHorizontalScrollView(Context context) {
        this(context, null);
    }

    public IHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Both offsets are forwarded as they are; scrollTo raises no callback when the offset is
        // already equal, so a pair of mutually linked views stops echoing.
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
