/*
 * Draws a section index bar along the right edge of a RecyclerView and scrolls the list to the
 * section that is touched or dragged over. Sections and positions come from a SectionIndexer taken
 * from the adapter, either the adapter itself or a LocationAdapter's indexer. All geometry derives
 * from the size passed to onSizeChanged, so indexRect must exist before any drawing or touch
 * handling. A numeric state from 0 to 3 tracks visibility: states 1 and 3 post a hide message to a
 * ScrollerHandler, and states 0 and 2 cancel it. While a drag is in progress, a large bubble in
 * the middle of the view shows the current section.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import com.loopeer.android.apps.gathertogether4android.ui.adapter.LocationAdapter;

public class IndexScrollerRecycler extends View {
    /**
     * Coordinates of the last ACTION_DOWN, or -1 until the first touch.
     */
    private float lastTouchDownEventX = -1;
    private float lastTouchDownEventY = -1;

    boolean autoHide = false;
    private Paint bgPaint = new Paint();
    private Paint textPaint = new Paint();
    private boolean showIndexContainer = false;
    private int containerBgColor = 0xFF000000;
    private int indexPaintColor = 0xFFFFFFFF;

    private float density;
    private float scaledDensity;
    private int viewWidth;
    private int viewHeight;
    /**
     * Converted from dp in initialize: the bar is 20dp wide, inset 10dp from the edges, and the
     * bubble has 5dp of padding.
     */
    private float indexWidth;
    private float padding;
    private float bubblePadding;

    /**
     * Read by the handler as well as by this class; setState keeps it between 0 and 3.
     */
    int state = 0;
    private int selectedSection = -1;
    private boolean dragging = false;
    private RectF indexRect;
    /**
     * Set to 0 on entering state 1 and to 1 on entering state 3.
     */
    float stateAlpha;

    /**
     * Subtracted from every indexer position before scrolling; set as 1 minus the value passed to
     * setPositionOffset.
     */
    private int positionOffset;

    private RecyclerView recyclerView = null;
    private SectionIndexer sectionIndexer = null;
    private String[] sections = null;

    private Handler handler = new ScrollerHandler(this);

    public IndexScrollerRecycler(Context context) {
        this(context, null);
    }

    public IndexScrollerRecycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexScrollerRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        indexWidth = 20 * density;
        padding = 10 * density;
        bubblePadding = 5 * density;

        bgPaint.setAntiAlias(true);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(12 * scaledDensity);
    }

    public void setRecyclerView(RecyclerView recycler) {
        this.recyclerView = recycler;
        // The adapter must already be on the RecyclerView, because the sections are read from it
        // once here.
        setAdapter(this.recyclerView.getAdapter());
    }

    public void drawContainer(Canvas canvas) {
        bgPaint.setColor(containerBgColor);
        // Setting the alpha after the color replaces the container color's own alpha with 64 out
        // of 255.
        bgPaint.setAlpha(64);
        canvas.drawRoundRect(indexRect, 5 * density, 5 * density, bgPaint);
    }

    public void drawIndexLetters(Canvas canvas) {
        textPaint.setColor(indexPaintColor);
        textPaint.setAlpha(0xFF);

        // Splits the bar's inner height evenly; for example, a 520 px bar with 20 px padding
        // leaves 480 px, which gives about 18.5 px per section for 26 sections.
        float sectionHeight = (indexRect.height() - 2 * padding) / sections.length;
        // Vertical gap that centres one line of text in its slot.
        float paddingTop = (sectionHeight - (textPaint.descent() - textPaint.ascent())) / 2;

        for (int i = 0; i < sections.length; i++) {
            float paddingLeft = (indexWidth - textPaint.measureText(sections[i])) / 2;
            // The baseline sits at the slot top plus the gap minus the ascent, because ascent is
            // negative.
            canvas.drawText(sections[i], paddingLeft + indexRect.left, indexRect.top + padding + i
                    * sectionHeight + paddingTop - textPaint.ascent(), textPaint);
        }
    }

    public void drawBubble(Canvas canvas) {
        // A section is selected only while a drag is in progress.
        if (selectedSection < 0) {
            return;
        }

        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.BLACK);
        bgPaint.setAlpha(96);
        bgPaint.setAntiAlias(true);
        bgPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(50 * scaledDensity);


        float textWidth = textPaint.measureText(sections[selectedSection]);
        float bubbleHeight = bubblePadding * 2 + textPaint.descent() - textPaint.ascent();
        // The bubble is a square whose side equals its height, centred in the view.
        RectF bubbleRect = new RectF((viewWidth - bubbleHeight) / 2, (viewHeight - bubbleHeight) / 2,
                (viewWidth - bubbleHeight) / 2 + bubbleHeight, (viewHeight - bubbleHeight) / 2
                + bubbleHeight);

        canvas.drawRoundRect(bubbleRect, 5 * density, 5 * density, bgPaint);
        // Centres the text horizontally inside the square, shifted one pixel left and one pixel
        // down.
        canvas.drawText(sections[selectedSection], (bubbleHeight - textWidth) / 2 + bubbleRect.left - 1,
                bubbleRect.top + bubblePadding - textPaint.ascent() + 1, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // The container is drawn first, then the bubble, then the letters on top.
        if (showIndexContainer) {
            drawContainer(canvas);
        }

        if (sections != null && sections.length > 0) {
            drawBubble(canvas);
            drawIndexLetters(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            lastTouchDownEventX = event.getX();
            lastTouchDownEventY = event.getY();
            int action = event.getAction();
            // In state 0 the bar ignores touches, so the event falls through and false is
            // returned.
            if (state == 0 || action != MotionEvent.ACTION_DOWN) {
                break;
            }

            float x = event.getX();
            float y = event.getY();
            if (isInIndexBar(x, y)) {
                setState(1);
                dragging = true;

                selectedSection = getSectionForY(y);
                // For example, with setPositionOffset(1) positionOffset is 0 and the indexer
                // position is used unchanged; with setPositionOffset(0) it is 1 and the target
                // moves up one row.
                int index = sectionIndexer.getPositionForSection(selectedSection) - positionOffset;
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                // Consuming ACTION_DOWN keeps the move and up events of this gesture coming to the
                // view.
                return true;
            }

            break;
        }
        case MotionEvent.ACTION_MOVE:
            // Any move sets state 1, which clears stateAlpha and posts the hide message again.
            setState(1);
            if (dragging) {
                float x = event.getX();
                float y = event.getY();

                // Dragging outside the bar keeps the last section, but the event is still
                // consumed.
                if (isInIndexBar(x, y)) {
                    selectedSection = getSectionForY(y);
                    int index = sectionIndexer.getPositionForSection(selectedSection) - positionOffset;
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                }

                return true;
            }

            break;
        case MotionEvent.ACTION_UP:
            // Clearing the selection makes the bubble disappear on the invalidate below.
            if (dragging) {
                dragging = false;
                selectedSection = -1;
            }

            // Starts the delayed hide only when auto-hide is on and the bar is in state 2.
            if (autoHide && state == 2) {
                setState(3);
            }
            invalidate();
            break;
        }

        return false;
    }

    public void setPositionOffset(int offset) {
        // For example, an offset of 0 stores 1, and an offset of 1 stores 0.
        this.positionOffset = 1 - offset;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        // The bar sits padding away from the right, top and bottom edges of the view.
        indexRect = new RectF(w - padding - indexWidth, padding, w - padding, h - padding);
    }

    /**
     * Moves state 0 to 1 and restarts the delay in state 3; states 1 and 2 are left unchanged.
     */
    public void resetAutoHide() {
        if (state == 0) {
            setState(1);
        } else if (state == 3) {
            setState(3);
        }
    }

    /**
     * Only state 2 moves to state 3, which starts the delayed hide.
     */
    public void pauseAutoHide() {
        if (state == 2) {
            setState(3);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Any other adapter type leaves the previous indexer and sections in place. getSections
        // must return a String array for the casts to succeed.
        if (adapter instanceof SectionIndexer) {
            this.sectionIndexer = (SectionIndexer) adapter;
            sections = (String[]) sectionIndexer.getSections();
        } else if (adapter instanceof LocationAdapter) {
            this.sectionIndexer = ((LocationAdapter)adapter).getIndexer();
            sections = (String[]) sectionIndexer.getSections();
        }
    }

    // States 0 to 3; state 3 schedules the hide message after a delay
    final void setState(int state) {
        // Values outside 0 to 3 are ignored and leave the state unchanged.
        if (state < 0 || state > 3) {
            return;
        }

        this.state = state;
        switch (this.state) {
        case 0:
            handler.removeMessages(0);
            break;
        case 1:
            stateAlpha = 0;
            // State 1 posts the hide message to run right away.
            scheduleHide(0);
            break;
        case 2:
            handler.removeMessages(0);
            break;
        case 3:
            stateAlpha = 1;
            // State 3 posts the hide message 3000 ms from now.
            scheduleHide(3000);
            break;
        }

    }

    private boolean isInIndexBar(float x, float y) {
        // Only the left edge is tested, so any x right of the bar's left side counts as inside it.
        return x >= indexRect.left && y >= indexRect.top && y <= indexRect.top + indexRect.height();
    }

    private int getSectionForY(float y) {
        if (sections == null || sections.length == 0) {
            return 0;
        }

        // Touches in the top padding map to the first section and touches in the bottom padding
        // map to the last.
        if (y < indexRect.top + padding) {
            return 0;
        }

        if (y >= indexRect.top + indexRect.height() - padding) {
            return sections.length - 1;
        }

        // For example, with 18.5 px slots, a y of 45 px below the inner top gives int(45 / 18.5) =
        // 2, the third section.
        return (int) ((y - indexRect.top - padding) / ((indexRect.height() - padding * 2) / sections.length));
    }

    void scheduleHide(long delay) {
        handler.removeMessages(0);
        // Removing first means at most one message 0 is pending at a time.
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }

    public float getLastTouchDownEventX() {
        return lastTouchDownEventX;
    }

    public void setLastTouchDownEventX(float lastTouchDownEventX) {
        this.lastTouchDownEventX = lastTouchDownEventX;
    }

    public float getLastTouchDownEventY() {
        return lastTouchDownEventY;
    }

    public void setLastTouchDownEventY(float lastTouchDownEventY) {
        this.lastTouchDownEventY = lastTouchDownEventY;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setShowIndexContainer(boolean showIndexContainer) {
        this.showIndexContainer = showIndexContainer;
    }

    public int getIndexbarContainerBgColor() {
        return containerBgColor;
    }

    public void setIndexbarContainerBgColor(int containerBgColor) {
        this.containerBgColor = containerBgColor;
    }

    public int getIndexPaintColor() {
        return indexPaintColor;
    }

    public void setIndexPaintColor(int indexPaintColor) {
        this.indexPaintColor = indexPaintColor;
    }
}
