/*
 * Builds a list row in which a white layer holding the caller's view lies over a red delete button
 * pinned to the right edge, and dragging that layer left uncovers the button.
 * onInterceptTouchEvent records where a gesture starts and takes it from the children once it
 * turns into a horizontal drag. onTouchEvent then moves the layer, and on release snaps it fully
 * open or closed. setContentView has to be called before any touch or click arrives, because the
 * touch and click handlers read content.
 */
package com.loopeer.android.librarys.hxlib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopeer.android.librarys.hxlib.R;

/**
 * A list row that slides left to show a delete button; the button tells the OnSlideListener.
 */
public class SlideView extends FrameLayout implements View.OnClickListener {
    public interface OnSlideListener {
        void onDelete();
    }

    private final TextView deleteButton;
    /**
     * Distance in pixels a finger must travel before movement counts as a drag.
     */
    private final int touchSlop;
    private View content;
    private OnSlideListener listener;
    /**
     * Finger x and layer offset at the last ACTION_DOWN; a drag is measured from both.
     */
    private float downX;
    private float startTranslation;
    /**
     * True from the first move past the slop until the finger lifts or the gesture is cancelled.
     */
    private boolean sliding;

    public SlideView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        deleteButton = new TextView(context);
        deleteButton.setId(R.id.delete);
        deleteButton.setText(R.string.delete_conversation);
        deleteButton.setTextColor(Color.WHITE);
        deleteButton.setBackgroundColor(Color.RED);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setOnClickListener(this);
        // 80 dp in pixels, e.g. 160 px at density 2.0; it is also the full open offset.
        int width = (int) (80 * getResources().getDisplayMetrics().density);
        addView(deleteButton, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContentView(View view) {
        // an opaque layer under the row covers the delete button until the row slides
        FrameLayout layer = new FrameLayout(getContext());
        layer.setBackgroundColor(Color.WHITE);
        layer.addView(view);
        content = layer;
        // The layer is added after the button, so it is drawn above it and hides it until slid.
        addView(layer);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
        // a reused row starts closed
        if (content != null) content.setTranslationX(0);
    }

    @Override
    public void onClick(View v) {
        // Closes the row before telling the listener.
        content.setTranslationX(0);
        if (listener != null) listener.onDelete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startTranslation = content.getTranslationX();
        }
        // A down is never taken, so taps still reach the row's children; a move is taken only past
        // the slop, e.g. with a slop of 16 px a 10 px move stays with the child.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = content.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Once sliding, the layer keeps following even if the finger comes back within the
                // slop.
                if (sliding || Math.abs(dx) > touchSlop) {
                    sliding = true;
                    // Stops a scrolling parent such as a list from taking over the gesture
                    // mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Clamped between 0 and minus the button width: with a 160 px button, start 0
                    // and dx -200 give -160, and dx +30 gives 0.
                    content.setTranslationX(Math.max(-deleteButton.getWidth(), Math.min(0, startTranslation + dx)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    // Past half the button opens: -90 against a 160 px button opens to -160, while
                    // -70 closes to 0.
                    boolean open = content.getTranslationX() < -deleteButton.getWidth() / 2f;
                    content.setTranslationX(open ? -deleteButton.getWidth() : 0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
