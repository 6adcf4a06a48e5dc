/*
 * Builds a row of two TextViews configured from the SeparateListItem styleable by index: text1
 * with an optional left drawable and text2 with an optional right drawable. Index 13 decides
 * whether text2 stays on one line. Unlike SeparateListItem, it reads no colors and no enabled
 * state.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.R;

public class SeparateListItemTwoText extends FrameLayout {
    protected TextView text1;
    protected TextView text2;

    /**
     * Serves only as the default for index 13; setText2SingleLine does not update it.
     */
    protected boolean singleLine = true;

    public SeparateListItemTwoText(Context context) {
        this(context, null);
    }

    public SeparateListItemTwoText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateListItemTwoText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.list_item_separate_two_text_test, this, true);

        text1 = (TextView) this.findViewById(android.R.id.text1);
        text2 = (TextView) this.findViewById(android.R.id.text2);

        // Indices refer to attributes of the SeparateListItem styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeparateListItem, defStyle, 0);

        setText1(ta.getText(0));
        setText2(ta.getText(1));

        // A result of -1 means no appearance attribute, so the TextView keeps its layout style.
        int appearance1 = ta.getResourceId(5, -1);
        if (appearance1 != -1) {
            text1.setTextAppearance(context, appearance1);
        }

        int appearance2 = ta.getResourceId(6, -1);
        if (appearance2 != -1) {
            text2.setTextAppearance(context, appearance2);
        }

        // Null drawables are skipped, so absent attributes keep the layout's drawables.
        setImageDrawable1(ta.getDrawable(8));
        setImageDrawable2(ta.getDrawable(9));

        // Each padding falls back to default_padding when index 11 or 12 is absent.
        int defaultPadding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        setDrawablePadding1(ta.getDimensionPixelOffset(11, defaultPadding));
        setDrawablePadding2(ta.getDimensionPixelOffset(12, defaultPadding));

        // Field initializers run once super returns, so singleLine is already true here; without
        // index 13, text2 stays on a single line.
        boolean singleLine2 = ta.getBoolean(13, singleLine);
        setText2SingleLine(singleLine2);

        ta.recycle();
    }


    public TextView getText1() {
        return text1;
    }

    public TextView getText2() {
        return text2;
    }

    public void setText1(CharSequence text) {
        text1.setText(text);
    }

    public void setText2(CharSequence text) {
        text2.setText(text);
    }

    /**
     * setCompoundDrawablesWithIntrinsicBounds sets all four sides, so this leaves text1 with only
     * a left drawable. Null is ignored.
     */
    public void setImageDrawable1(Drawable drawable) {
        if (drawable != null) {
            text1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Loads the drawable with the current theme; an unknown id throws Resources.NotFoundException.
     */
    public void setImageResource1(int resId) {
        setImageDrawable1(ResourcesCompat.getDrawable(getContext().getResources(),
                resId, getContext().getTheme()));
    }

    /**
     * Likewise leaves text2 with only a right drawable. Null is ignored.
     */
    public void setImageDrawable2(Drawable drawable) {
        if (drawable != null) {
            text2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    public void setImageResource2(int resId) {
        setImageDrawable2(ResourcesCompat.getDrawable(getContext().getResources(),
                resId, getContext().getTheme()));
    }

    public void setDrawablePadding1(int padding) {
        text1.setCompoundDrawablePadding(padding);
    }

    public void setDrawablePadding2(int padding) {
        text2.setCompoundDrawablePadding(padding);
    }

    /**
     * Passing false lets text2 wrap over several lines.
     */
    public void setText2SingleLine(boolean singleLine2){
        text2.setSingleLine(singleLine2);
    }



}
