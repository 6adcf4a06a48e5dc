// Stand-in for the maker's multitagview library's MultiTagView: tags as checkable texts in wrapping rows.
package com.loopeer.android.librarys.multitagview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTagView extends ViewGroup implements View.OnClickListener {

    public interface TagChangeListener {
        void onTagChanged(TagLabel tag);
    }

    private final int gap;
    private List<TagLabel> selected = new ArrayList<>();
    private TagChangeListener listener;

    public MultiTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTagChangeListener(TagChangeListener listener) {
        this.listener = listener;
    }

    public void setTags(ArrayList<TagLabel> tags) {
        removeAllViews();
        if (tags == null) return;
        for (TagLabel tag : tags) {
            CheckedTextView v = new CheckedTextView(getContext());
            v.setText(tag.name);
            v.setTag(tag);
            v.setPadding(gap * 2, gap, gap * 2, gap);
            v.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.WHITE, Color.DKGRAY}));
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_checked}, shape(0xFF2E9BEA));
            bg.addState(new int[0], shape(0xFFE6E6E6));
            v.setBackgroundDrawable(bg);
            v.setOnClickListener(this);
            addView(v);
        }
        refreshChecks();
    }

    public void setSelectedTags(ArrayList<TagLabel> tags) {
        selected = tags;
        refreshChecks();
    }

    public void setSelectedTag(TagLabel tag) {
        selected = Collections.singletonList(tag);
        refreshChecks();
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(gap * 2);
        return d;
    }

    private void refreshChecks() {
        for (int i = 0; i < getChildCount(); i++) {
            CheckedTextView v = (CheckedTextView) getChildAt(i);
            v.setChecked(selected != null && selected.contains(v.getTag()));
        }
    }

    // The click is only reported; the listener decides the selection and sets it back.
    @Override
    public void onClick(View v) {
        if (listener != null) listener.onTagChanged((TagLabel) v.getTag());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > width) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
