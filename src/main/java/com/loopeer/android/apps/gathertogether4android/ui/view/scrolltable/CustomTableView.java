/*
 * Draws a grid of booking time slots as priced cells and reports taps on bookable cells. Slots
 * arrive through setDatas keyed by their rowColumnIndex string, and lookups build "column:row" as
 * CellPosition.toKey does, so a slot shows only where those strings match. onDraw walks every
 * cell, recolors the two shared paints in applyCellColor, then fills and labels the cell.
 * Selection is set from outside through setSelectBookTimes and setSelectPositions, and a tap only
 * notifies the listener. The view background shows through the margins as grid lines.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;
import com.loopeer.android.apps.gathertogether4android.model.enums.BookingStatus;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomTableView extends View {

    private int itemHeight;
    private int itemWidth;
    private int itemMargin;
    /**
     * Added to the measured width only when there is at least one column; init sets it to 0 and
     * nothing here changes it.
     */
    private int extraWidth;

    private float textSize;
    private int textNormalColor;
    private int textUnableColor;
    private int textSelectColor;

    private int cellBackgroundColor;
    private int selectBackgroundColor;
    private int unableBackgroundColor;

    private Paint fillPaint;
    private Paint textPaint;

    private int rowCount;
    private int columnCount;
    private HashMap<String, BookTimeSlot> datas;
    /**
     * Cells to highlight; a listed cell counts as selected only if its slot's date key matches
     * that of the first entry in selectBookTimes.
     */
    private ArrayList<CellPosition> selectPositions;
    private ArrayList<BookTimeSlot> selectBookTimes;

    private com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable.CustomTableView.OnPositionChangeListener onPositionChangeListener;

    public interface OnPositionChangeListener {
        void onPositionSelected(CellPosition position, BookTimeSlot bookTimeSlot);
    }

    public CustomTableView(Context context) {
        this(context, null);
    }

    public CustomTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTableView(Context context, AttributeSet attrs, int styleRecId) {
        super(context, attrs, styleRecId);
        init(context, attrs, styleRecId);
        // 设置背景色，用来填充单元格之间的空隙.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_color));
    }

    private void init(Context context, AttributeSet attrs, int styleRecId) {
        initDimensions();
        initPaints();
        datas = new HashMap<>();
        selectBookTimes = new ArrayList<>();
        selectPositions = new ArrayList<>();
    }

    private void initDimensions() {
        itemHeight = getResources().getDimensionPixelSize(R.dimen.table_item_height);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.table_item_width);
        itemMargin = getResources().getDimensionPixelSize(R.dimen.table_item_margin);
        extraWidth = 0;
    }

    private void initPaints() {
        textNormalColor = ContextCompat.getColor(getContext(), R.color.text_color_primary);
        textUnableColor = ContextCompat.getColor(getContext(), R.color.text_color_hint);

        textSelectColor = ContextCompat.getColor(getContext(), android.R.color.white);

        cellBackgroundColor = ContextCompat.getColor(getContext(), android.R.color.white);
        //和主题色一样,主题色变,这里变
        selectBackgroundColor = ContextCompat.getColor(getContext(), R.color.theme_primary);
        //暂时选择白色
        unableBackgroundColor = ContextCompat.getColor(getContext(), android.R.color.white);

        textSize = getResources().getDimension(R.dimen.text_size_xmedium);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textNormalColor);
        textPaint.setTextSize(textSize);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(cellBackgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cells sit edge to edge with a margin between columns only, e.g. 3 columns of 100px with
        // a 2px margin give 300 + 2 * 2 = 304.
        int widthSum = itemWidth * columnCount + (columnCount - 1) * itemMargin;

        int measuredWidth = widthSum + (columnCount == 0 ? 0 : extraWidth);
        // Sized for rows 0 to rowCount - 2 plus a margin above each and one below, e.g. 3 rows of
        // 40px with a 2px margin give 2 * 40 + 3 * 2 = 86.
        int measuredHeight = (rowCount - 1) * itemHeight + rowCount * itemMargin;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTable(canvas);
    }

    private void drawTable(Canvas canvas) {
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                // The fill and text paints are shared by all cells, so they must be recolored
                // before this cell's rect and text are drawn.
                applyCellColor(columnIndex, rowIndex);
                String text = getCellText(rowIndex, columnIndex);
                float left = columnIndex * itemWidth + columnIndex * itemMargin;
                // Each row starts one margin below the previous one, so row 0 spans 2 to 42 and
                // row 1 spans 44 to 84 with 40px cells and 2px margins.
                float top = rowIndex * itemHeight + (rowIndex + 1) * itemMargin;
                float right = left + itemWidth;
                float bottom = top + itemHeight;
                // The last row gets colors and bounds computed but is never drawn.
                if (rowIndex != rowCount - 1) {
                    canvas.drawRect(left, top, right, bottom, fillPaint);
                    if (hasData(new CellPosition(columnIndex, rowIndex))) {
                        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                        float fontHeight = fontMetrics.bottom - fontMetrics.top;
                        float textWidth = textPaint.measureText(text);
                        // Centers the font's top-to-bottom box vertically in the cell by placing
                        // the baseline half the spare height above the cell bottom, less the
                        // descent below the baseline.
                        float textBaseY = top + itemHeight - (itemHeight - fontHeight) / 2 - fontMetrics.bottom;
                        canvas.drawText(text, left + itemWidth / 2 - textWidth / 2, textBaseY, textPaint);
                    }
                }
            }
        }
    }

    private String getCellText(int rowIndex, int columnIndex) {
        BookTimeSlot bookTimeSlot = datas.get(columnIndex + ":" + rowIndex);
        return bookTimeSlot == null ? null : NumberFormatUtils.formatPrice(bookTimeSlot.price);
    }

    /**
     * Picks colors in three cases: a selected cell with data, a cell without data, and a data cell
     * whose text is grayed when its slot cannot be booked.
     */
    private void applyCellColor(int columnIndex, int rowIndex) {
        CellPosition cellPosition = new CellPosition(columnIndex, rowIndex);
        //TODO 待测试
        if (isSelected(cellPosition) && hasData(cellPosition)) {
            textPaint.setColor(textSelectColor);
            fillPaint.setColor(selectBackgroundColor);
        } else if (!hasData(cellPosition)) {
            // Only the fill is set here, because no text is drawn for a cell without a slot.
            fillPaint.setColor(unableBackgroundColor);
        } else {
            if (canBook(cellPosition)) {
                textPaint.setColor(textNormalColor);
                fillPaint.setColor(cellBackgroundColor);
            } else {
                textPaint.setColor(textUnableColor);
                fillPaint.setColor(cellBackgroundColor);
            }
        }
    }

    /**
     * Assumes each listed position that is checked has a slot and that selectBookTimes holds at
     * least one entry, since both are read without null or size checks.
     */
    private boolean isSelected(CellPosition cellPosition) {
        return selectPositions != null && !selectPositions.isEmpty()
                && selectPositions.contains(cellPosition)
                && datas.get(cellPosition.toKey()).getDateKey().equals(selectBookTimes.get(0).getDateKey());
    }

    public void setCount(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        invalidate();
    }

    /**
     * Replaces all slots; a later slot with the same key overwrites an earlier one. Layout is
     * requested as well because extra width depends on content being present.
     */
    public void setDatas(ArrayList<BookTimeSlot> data) {
        this.datas.clear();
        for (BookTimeSlot bookTimeSlot : data) {
            this.datas.put(bookTimeSlot.rowColumnIndex, bookTimeSlot);
        }
        requestLayout();
        invalidate();
    }

    public void setOnPositionChangeListener(com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable.CustomTableView.OnPositionChangeListener onPositionChangeListener) {
        this.onPositionChangeListener = onPositionChangeListener;
    }

    /**
     * Matching against drawn cells relies on CellPosition.equals, so copies with the same column
     * and row count as selected.
     */
    public void setSelectPositions(ArrayList<CellPosition> positionList) {
        selectPositions.clear();
        selectPositions.addAll(positionList);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CellPosition position = getPositionAt(event.getX(), event.getY());
        if (position != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (onPositionChangeListener != null && isSelectable(position)) {
                        // Passes the tapped slot but does not change selection itself; the
                        // listener has to call setSelectPositions to highlight it.
                        onPositionChangeListener.onPositionSelected(position, datas.get(position.toKey()));
                    }
                    break;
            }
        }
        // Consumes every event, including ACTION_DOWN, so the view keeps receiving the gesture up
        // to ACTION_UP.
        return true;
    }

    private boolean isSelectable(CellPosition position) {
        return hasData(position) && canBook(position);
    }

    private boolean hasData(CellPosition position) {
        return datas.get(position.toKey()) != null;
    }

    private boolean canBook(CellPosition position) {
        return datas.get(position.toKey()).supportBook == BookingStatus.CAN_BOOK;
    }

    /**
     * Divides by one cell plus one margin, e.g. with 40px rows and 2px margins y = 50 gives row 1;
     * x = 210 with 100px columns gives column 2. Points beyond the width or height yield null.
     */
    public CellPosition getPositionAt(float x, float y) {
        if (x > getWidth() || y > getHeight()) {
            return null;
        }
        int rowIndex = (int) y / (itemHeight + itemMargin);
        int columnIndex = (int) (x / (itemWidth + itemMargin));
        CellPosition position = new CellPosition(columnIndex, rowIndex);
        return position;
    }

    /**
     * Does not redraw, so it should be called before setSelectPositions, whose invalidate then
     * draws with the new date.
     */
    public void setSelectBookTimes(ArrayList<BookTimeSlot> selectBookTimes) {
        this.selectBookTimes.clear();
        if (selectBookTimes != null) {
            this.selectBookTimes.addAll(selectBookTimes);
        }
    }

    //custom api
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        invalidate();
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        invalidate();
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        invalidate();
    }

    /**
     * Colors are positional: normal, selected, then unable text; missing ones keep their value and
     * any beyond the third are ignored.
     */
    public void setColors(int... colors) {
        if (colors.length > 0) {
            textNormalColor = colors[0];
        }
        if (colors.length > 1) {
            textSelectColor = colors[1];
        }
        if (colors.length > 2) {
            textUnableColor = colors[2];
        }
        invalidate();
    }

    public void setTextNormalColor(int textNormalColor) {
        this.textNormalColor = textNormalColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        invalidate();
    }

    public void setTextUnableColor(int textUnableColor) {
        this.textUnableColor = textUnableColor;
        invalidate();
    }

    /**
     * The constructors never call this, so the caller must. Each attribute falls back to the
     * current value when absent, and the TypedArray is recycled once read.
     */
    public void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollTableView, defStyleAttr, 0);
        if (null != a){
            setItemHeight(a.getDimensionPixelSize(1, itemHeight));
            setItemWidth(a.getDimensionPixelSize(2, itemWidth));
            setItemMargin(a.getDimensionPixelSize(0, itemMargin));

            setTextNormalColor(a.getColor(10, textNormalColor));
            setTextSelectColor(a.getColor(11, textSelectColor));
            setTextUnableColor(a.getColor(12, textUnableColor));
            a.recycle();
        }
    }
}
