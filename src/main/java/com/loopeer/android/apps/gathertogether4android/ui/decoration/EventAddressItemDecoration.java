package com.loopeer.android.apps.gathertogether4android.ui.decoration;

import android.content.Context;

/**
 * Row divider of the address list, inset from both edges.
 */
public class EventAddressItemDecoration extends LinearItemDecoration {

    public EventAddressItemDecoration(Context context, int orientation, int insetStart, int insetEnd, int dividerSize) {
        super(context, orientation, dividerSize);
        this.insetStart = insetStart;
        this.insetEnd = insetEnd;
    }
}
