/*
 * Builds a row of two TextViews: text1 with an optional left drawable and text2 with an optional
 * right drawable. Both are configured from the SeparateListItem styleable by index. The enabled
 * state also drives text2's right drawable: setEnabled(false) clears it, and setEnabled(true)
 * restores the drawable from index 9 or a default arrow. The constructor reads attributes in a
 * fixed order, so later steps override earlier ones.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.R;

public class SeparateListItem extends FrameLayout {

    protected TextView text1;
    protected TextView text2;
    protected Drawable arrowDrawable;

    public SeparateListItem(Context context) {
        this(context, null);
    }

    public SeparateListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.list_item_separate, this, true);

        text1 = (TextView) this.findViewById(android.R.id.text1);
        text2 = (TextView) this.findViewById(android.R.id.text2);

        // Indices refer to attributes of the SeparateListItem styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeparateListItem, defStyle, 0);

        setText1(ta.getText(0));
        setText2(ta.getText(1));

        setColor1(ta.getColor(3, ContextCompat.getColor(context, R.color.text_color_primary)));
        setColor2(ta.getColor(4, ContextCompat.getColor(context, R.color.text_color_secondary)));

        // Clears text2's right drawable when index 10 is true. It is cleared again after
        // setEnabled below, so the drawable reads cannot put one back.
        boolean noImage2Drawable = ta.getBoolean(10, false);
        setImageDrawable2Gone(noImage2Drawable);

        // Appearances are applied after the colors, so a textColor inside a referenced appearance
        // overrides the color read from index 3 or 4.
        int appearance1 = ta.getResourceId(5, -1);
        if (appearance1 != -1) {
            text1.setTextAppearance(context, appearance1);
        }

        int appearance2 = ta.getResourceId(6, -1);
        if (appearance2 != -1) {
            text2.setTextAppearance(context, appearance2);
        }

        // Null drawables are skipped, so an absent attribute leaves whatever drawable the layout
        // set on the TextView.
        setImageDrawable1(ta.getDrawable(8));
        setImageDrawable2(ta.getDrawable(9));

        // Kept so that setEnabled(true) can restore the same right drawable later; when it is
        // null, setEnabled falls back to ic_arrow_right.
        arrowDrawable = ta.getDrawable(9);

        // When index 11 or 12 is absent, that drawable padding uses default_padding.
        int defaultPadding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        setDrawablePadding1(ta.getDimensionPixelOffset(11, defaultPadding));
        setDrawablePadding2(ta.getDimensionPixelOffset(12, defaultPadding));

        // Runs after the drawable reads, so the enabled state decides text2's final right
        // drawable unless index 10 is true.
        boolean enable = ta.getBoolean(15, true);
        setEnabled(enable);
        setImageDrawable2Gone(noImage2Drawable);


        // getString returns null when index 14 is absent, and the String overload then clears the
        // hint.
        String text2Hint = ta.getString(14);
        setText2Hint(text2Hint);

        // recycle must come last, because the TypedArray cannot be read after it.
        ta.recycle();
    }

    /**
     * Disabling clears all of text2's compound drawables, and enabling sets the arrow again.
     * Example: false at index 15 removes the drawable from index 9, and a later setEnabled(true)
     * puts arrowDrawable back.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        text2.setEnabled(enabled);
        if(!enabled){
            setImageDrawable2Gone(!enabled);
        }else{
            if(arrowDrawable==null)
                setImageResource2(R.drawable.ic_arrow_right);
            else
                setImageDrawable2(arrowDrawable);
        }
    }



    /**
     * Changes only this row's enabled flag; text2's enabled state and its drawable stay as they
     * are.
     */
    public void setEnableWithoutDrawableChanged(boolean enable){
        super.setEnabled(enable);
    }

    /**
     * Passing false does nothing, so this never restores a drawable.
     */
    private void setImageDrawable2Gone(boolean noImage2Drawable){
        if(noImage2Drawable)
            text2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }


    private void setColor1(int color) {
        text1.setTextColor(color);
    }

    public void setColor2(int color) {
        text2.setTextColor(color);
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
     * setCompoundDrawablesWithIntrinsicBounds sets all four sides, so this also clears any top,
     * right or bottom drawable on text1. Null leaves text1 unchanged.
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
     * Sets text2's right drawable and clears its other sides. Null is ignored, so this cannot
     * remove a drawable.
     */
    public void setImageDrawable2(Drawable drawable) {
        if (drawable != null) {
                text2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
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
     * Resolves the string resource first; an unknown id throws Resources.NotFoundException.
     */
    public void setText2Hint(int resId){
        String text2Hint = getResources().getString(resId);
        setText2Hint(text2Hint);
    }

    public void setText2Hint(String text2Hint){
        text2.setHint(text2Hint);
    }
}
