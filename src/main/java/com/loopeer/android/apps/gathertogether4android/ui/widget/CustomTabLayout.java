/*
 * Switches a tab bar to fixed mode when its tabs, laid side by side, take less than its measured
 * width, so that a short set of tabs spreads across the bar.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The tab views are read from the layout's first child, which is cast to a view group.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        int tabsWidth = 0;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            tabsWidth += child.getMeasuredWidth();
        }
        // Example: three 100px tabs in a 400px bar total 300, which is under 400, so the bar goes
        // fixed. Nothing here ever switches it back to scrollable.
        if (tabsWidth < getMeasuredWidth()) {
            setTabMode(TabLayout.MODE_FIXED);
        }
    }

}
