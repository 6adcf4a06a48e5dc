/*
 * Adds a way to swap in a custom header on ultra-ptr's classic frame and have it follow the pull
 * state.
 */
package com.ralmebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * Pull-to-refresh frame with ultra-ptr's classic header by default; setCustomHeaderView swaps it.
 */
public class PtrBaseFrameLayout extends PtrClassicFrameLayout {

    public PtrBaseFrameLayout(Context context) {
        super(context);
    }

    public PtrBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomHeaderView(View header) {
        // Passing the header already in place does nothing, so repeated calls don't register it
        // twice.
        if (header != getHeaderView()) {
            setHeaderView(header);
            // A header that implements PtrUIHandler is also registered for pull and refresh
            // callbacks; a plain view is only shown.
            if (header instanceof PtrUIHandler) {
                addPtrUIHandler((PtrUIHandler) header);
            }
        }
    }
}
