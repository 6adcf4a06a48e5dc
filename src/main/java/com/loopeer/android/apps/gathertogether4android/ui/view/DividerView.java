/*
 * Paints a solid color bar that is as wide as the screen and a fixed number of pixels high. The
 * height and the color resource come from the constructor, and the color is turned into a Paint
 * once, at construction. Every constructor requires both values.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.loopeer.android.apps.gathertogether4android.utils.DisplayUtils;

public class DividerView extends View {

    private int height;
    private Paint paint;
    /**
     * A color resource id, not a color value; initPaint resolves it through getResources.
     */
    private int colorRes;

    public DividerView(Context context, int height, int color) {
        this(context, height, color, null);
    }

    public DividerView(Context context, int height, int color, AttributeSet attrs) {
        this(context, height, color, attrs, 0);
    }

    public DividerView(Context context, int height, int color, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.height = height;
        this.colorRes = color;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the parent allows: the width is always the screen width, and the
        // height is the constructor value in pixels.
        setMeasuredDimension(DisplayUtils.getScreenWidth(getContext()), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole measured area with the prepared paint.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
