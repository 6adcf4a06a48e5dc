/*
 * Divider decoration for the comment list of SimpleCommentActivity that treats every row except
 * the first as a divider position.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.loopeer.android.apps.gathertogether4android.ui.decoration.DrawableDividerDecoration;

class SimpleCommentSpacingDecoration extends DrawableDividerDecoration {
    final SimpleCommentActivity activity;

    SimpleCommentSpacingDecoration(SimpleCommentActivity activity, Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
        this.activity = activity;
    }

    @Override
    public boolean isDividerPosition(int position, RecyclerView parent) {
        // Position 0 returns false and every other position true; with five rows, positions 1 to 4
        // count as divider positions.
        return position != 0;
    }
}
