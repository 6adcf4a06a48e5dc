/*
 * Divider decoration built for LocationActivity with a given orientation, divider size and color.
 * It answers yes to every hasDividerBelow query.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ui.decoration.LinearItemDecoration;

class LocationItemTouchListener extends LinearItemDecoration {
    final LocationActivity activity;

    LocationItemTouchListener(LocationActivity activity, Context context, int orientation, int dividerSize, int color) {
        super(context, orientation, dividerSize, color);
        this.activity = activity;
    }

    @Override
    protected boolean hasDividerBelow(View view, RecyclerView recyclerView) {
        // Returns true for any view and any list, so the base class is told that each item has a
        // divider below it.
        return true;
    }
}
