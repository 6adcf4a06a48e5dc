/*
 * Makes tab index 1 act as a button: selecting it calls the middle-button listener and leaves the
 * current tab as it is, while other indexes switch tabs normally. Tab-change callbacks with a null
 * or empty tab id are dropped.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.AttributeSet;

public class WithButtonFragmentTabHost extends FragmentTabHost {

    public OnMiddleButtonClickListener middleButtonListener;
    public WithButtonFragmentTabHost(Context context) {
        super(context);
    }

    public WithButtonFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabChanged(String tabId) {
        if(!TextUtils.isEmpty(tabId))
            super.onTabChanged(tabId);
    }

    public void setOnMiddleButtonClickListener(OnMiddleButtonClickListener listener) {
        this.middleButtonListener = listener;
    }

    // The middle tab works as a button instead of switching tabs
    @Override
    public void setCurrentTab(int index) {
        if(index == 1) {
            // The listener must be set before tab 1 is selected.
            middleButtonListener.onClick();
        } else {
            super.setCurrentTab(index);
        }
    }

    public static interface OnMiddleButtonClickListener {
        public void onClick();
    }
}
