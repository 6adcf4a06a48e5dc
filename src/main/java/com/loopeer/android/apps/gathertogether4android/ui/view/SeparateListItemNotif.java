/*
 * Builds a row of three TextViews: text1 with an optional left drawable, text2 with an optional
 * right drawable, and textNotif, which shows only when it has text. All three are configured from
 * the SeparateListItem styleable by index, with the notification text at index 2 and its
 * appearance at index 7. Unlike SeparateListItem, this class gives enabled state and colors no
 * special handling.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.R;

public class SeparateListItemNotif extends FrameLayout {

    protected TextView text1;
    protected TextView text2;
    protected TextView textNotif;

    public SeparateListItemNotif(Context context) {
        this(context, null);
        // Only this one-argument constructor hides text1, after the delegated constructor has
        // found it. Rows inflated from XML use the two-argument constructor and keep text1
        // visible.
        text1.setVisibility(View.GONE);
    }

    public SeparateListItemNotif(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateListItemNotif(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.list_item_separate_notif, this, true);
        text1 = (TextView) this.findViewById(android.R.id.text1);
        text2 = (TextView) this.findViewById(android.R.id.text2);
        textNotif = (TextView) this.findViewById(R.id.text_notif);
        // Indices refer to attributes of the SeparateListItem styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeparateListItem, defStyle, 0);
        setText1(ta.getText(0));
        setText2(ta.getText(1));
        setTextNotif(ta.getText(2));
        // A result of -1 means no appearance was given, and the TextView then keeps its layout
        // style.
        int appearance1 = ta.getResourceId(5, -1);
        if (appearance1 != -1) {
            text1.setTextAppearance(context, appearance1);
        }
        int appearance2 = ta.getResourceId(6, -1);
        if (appearance2 != -1) {
            text2.setTextAppearance(context, appearance2);
        }
        int appearance3 = ta.getResourceId(7, -1);
        if (appearance3 != -1) {
            textNotif.setTextAppearance(context, appearance3);
        }
        // Null drawables are skipped, which leaves the layout's drawables in place.
        setImageDrawable1(ta.getDrawable(8));
        setImageDrawable2(ta.getDrawable(9));
        int defaultPadding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        setDrawablePadding1(ta.getDimensionPixelOffset(11, defaultPadding));
        setDrawablePadding2(ta.getDimensionPixelOffset(12, defaultPadding));
        // textNotif's padding reads index 11, the same attribute as text1's padding, and falls
        // back to default_padding.
        setDrawablePadding3(ta.getDimensionPixelOffset(11, defaultPadding));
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

    public void setTextNotif(CharSequence text) {
        // TextUtils.isEmpty treats null and zero-length text alike, so both hide textNotif with
        // GONE, which frees its space in the layout.
        if (!TextUtils.isEmpty(text)) {
            textNotif.setVisibility(VISIBLE);
            textNotif.setText(text);
        } else {
            textNotif.setVisibility(GONE);
        }
    }

    /**
     * Replaces all four of text1's compound drawables with just this left one. Null leaves text1
     * unchanged.
     */
    public void setImageDrawable1(Drawable drawable) {
        if (drawable != null) {
            text1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setImageResource1(int resId) {
        setImageDrawable1(ResourcesCompat.getDrawable(getContext().getResources(),
                resId, getContext().getTheme()));
    }

    /**
     * Leaves text2 with only this right drawable. Null is ignored, so this cannot clear a
     * drawable.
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

    public void setDrawablePadding3(int padding) {
        textNotif.setCompoundDrawablePadding(padding);
    }
    /**
     * Takes a View visibility constant and applies it unchanged; a later setTextNotif call can
     * change the visibility again.
     */
    public void setTextNotifVisibility(int hide) {
        textNotif.setVisibility(hide);
    }
}
