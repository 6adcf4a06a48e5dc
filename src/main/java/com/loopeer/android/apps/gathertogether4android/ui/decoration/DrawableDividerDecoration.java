/*
 * Reserves space before accepted rows and paints the drawable into it. getItemOffsets opens a gap
 * as tall as the drawable's intrinsic height in a vertical list, or as wide as its intrinsic width
 * otherwise, and onDraw puts the drawable into that gap for each visible child. Both steps ask
 * isDividerPosition, which accepts every position here and can be overridden by a subclass; the
 * two steps must agree, or the drawable paints over a row.
 */
package com.loopeer.android.apps.gathertogether4android.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable before each row (above it, or left of it when horizontal) whose position
 * isDividerPosition accepts.
 */
public class DrawableDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;

    public DrawableDividerDecoration(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    public boolean isDividerPosition(int position, RecyclerView parent) {
        return true;
    }

    private int size() {
        // Any orientation other than VERTICAL is treated as horizontal, so the width is used.
        return orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isDividerPosition(parent.getChildAdapterPosition(view), parent)) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, size(), 0, 0);
            } else {
                outRect.set(size(), 0, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isDividerPosition(parent.getChildAdapterPosition(child), parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bounds end at the child's top and start size() above it, which is exactly
                // the gap reserved in getItemOffsets, and they span the parent's width inside its
                // padding.
                divider.setBounds(parent.getPaddingLeft(), child.getTop() - size(),
                        parent.getWidth() - parent.getPaddingRight(), child.getTop());
            } else {
                divider.setBounds(child.getLeft() - size(), parent.getPaddingTop(),
                        child.getLeft(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
