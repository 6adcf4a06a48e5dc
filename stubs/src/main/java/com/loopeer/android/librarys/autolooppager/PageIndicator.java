// Stand-in for the maker's autolooppager library's PageIndicator: one drawable per page, the selected one set apart.
package com.loopeer.android.librarys.autolooppager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class PageIndicator extends View {
    private Drawable normal;
    private Drawable selected;
    private int margin;
    private int count;
    private int selectedIndex;

    public PageIndicator(Context context) {
        super(context);
    }

    public void setIndicatorDrawable(Drawable normal, Drawable selected) {
        this.normal = normal;
        this.selected = selected;
        requestLayout();
    }

    public void setIndicatorMargin(int margin) {
        this.margin = margin;
        requestLayout();
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelectedIndicator(int index) {
        selectedIndex = index;
        invalidate();
    }

    private int size(Drawable d, boolean width) {
        int s = d == null ? -1 : width ? d.getIntrinsicWidth() : d.getIntrinsicHeight();
        return s > 0 ? s : (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = count == 0 ? 0 : count * size(normal, true) + (count - 1) * margin;
        setMeasuredDimension(w, count == 0 ? 0 : Math.max(size(normal, false), size(selected, false)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = 0;
        for (int i = 0; i < count; i++) {
            Drawable d = i == selectedIndex ? selected : normal;
            int w = size(normal, true);
            if (d != null) {
                int h = size(d, false);
                int top = (getHeight() - h) / 2;
                d.setBounds(x, top, x + w, top + h);
                d.draw(canvas);
            }
            x += w + margin;
        }
    }
}
