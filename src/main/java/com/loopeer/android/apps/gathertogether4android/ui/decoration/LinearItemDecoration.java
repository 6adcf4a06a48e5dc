/*
 * Draws a flat coloured bar after list rows. getItemOffsets reserves dividerSize pixels below (or
 * to the right of) each row that hasDividerBelow accepts, and onDraw fills that strip with the
 * paint for every visible child. Subclasses tune it through shouldDrawLast and the protected
 * insets, which shorten the bar at its start and end.
 */
package com.loopeer.android.apps.gathertogether4android.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider after each row of a linear list (below it, or right of it when horizontal). A size
 * of 0 or less means one pixel; the last row gets none unless shouldDrawLast says so.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint();
    protected int insetStart;
    protected int insetEnd;

    public LinearItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    public LinearItemDecoration(Context context, int orientation, int dividerSize) {
        // Without a colour, the bar is opaque light grey.
        this(context, orientation, dividerSize, 0xFFDDDDDD);
    }

    public LinearItemDecoration(Context context, int orientation, int dividerSize, int color) {
        this.orientation = orientation;
        this.dividerSize = dividerSize > 0 ? dividerSize : 1;
        paint.setColor(color);
    }

    protected boolean shouldDrawLast() {
        return false;
    }

    /**
     * Compares the row's adapter position with the last index: with 5 items, positions 0 to 3 get
     * a bar and 4 does not. The list needs an adapter, because the item count is read from it.
     */
    protected boolean hasDividerBelow(View view, RecyclerView recyclerView) {
        return shouldDrawLast()
                || recyclerView.getChildAdapterPosition(view) < recyclerView.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDividerBelow(view, parent)) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, dividerSize);
            } else {
                outRect.set(0, 0, dividerSize, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerBelow(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts at the child's bottom, inside the reserved offset, and each end
                // moves in by the parent padding plus its inset. For example, width 400, no
                // padding and insets 16 and 0 give x from 16 to 400.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + insetStart, top,
                        parent.getWidth() - parent.getPaddingRight() - insetEnd, top + dividerSize, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + insetStart,
                        left + dividerSize, parent.getHeight() - parent.getPaddingBottom() - insetEnd, paint);
            }
        }
    }
}
