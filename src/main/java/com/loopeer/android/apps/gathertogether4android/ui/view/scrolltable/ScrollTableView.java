/*
 * Builds a booking grid whose headers stay in place. A header row holds a blank corner cell and
 * horizontally scrolling field titles, and a body row holds vertically scrolling time titles
 * beside a CustomTableView inside a vertical and a horizontal scroller. Each title scroller is
 * paired through setIScroller, both ways, with the table scroller on the same axis. setTopTitle
 * and setLeftTitle size the grid through updateCount, and setTableData loads the slots and a
 * preselection. Taps come back through onPositionSelected, which edits the selection, repaints it
 * and reports it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;

import java.util.ArrayList;

/**
 * A CustomTableView of booking slots under a row of field titles and beside a column of time titles; the titles
 * scroll with the table. Tapping bookable slots selects them, one day at a time, and reports the selection.
 */
public class ScrollTableView extends LinearLayout implements CustomTableView.OnPositionChangeListener {

    public interface OnItemSelectListener {
        void onBookTimesSelected(ArrayList<BookTimeSlot> slots);
    }

    private final CustomTableView tableView;
    private final LinearLayout topTitles;
    private final LinearLayout leftTitles;
    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;
    private final int headerHeight;
    private final int headerTextColor;
    private final float textSize;
    private int rowCount;
    private int columnCount;
    /**
     * setTableData replaces this list rather than copying it, and showSelection walks it to find
     * cell positions.
     */
    private ArrayList<BookTimeSlot> slots = new ArrayList<>();
    /**
     * The selection is owned here, and listeners get a new list each time.
     */
    private final ArrayList<BookTimeSlot> selected = new ArrayList<>();
    private OnItemSelectListener onItemSelectListener;

    public ScrollTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Resources res = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollTableView);
        itemMargin = a.getDimensionPixelSize(R.styleable.ScrollTableView_itemMargin,
                res.getDimensionPixelSize(R.dimen.table_item_margin));
        itemHeight = a.getDimensionPixelSize(R.styleable.ScrollTableView_itemHeight,
                res.getDimensionPixelSize(R.dimen.table_item_height));
        itemWidth = a.getDimensionPixelSize(R.styleable.ScrollTableView_itemWidth,
                res.getDimensionPixelSize(R.dimen.table_item_width));
        a.recycle();
        // Header cells reuse the item size, so the corner cell and the time column are one item
        // wide and the title row is one item high.
        headerHeight = itemHeight;
        int headerWidth = itemWidth;
        setBackgroundColor(Color.WHITE);
        headerTextColor = ContextCompat.getColor(context, R.color.text_color_primary);
        textSize = res.getDimension(R.dimen.text_size_xmedium);

        LinearLayout header = new LinearLayout(context);
        header.addView(new View(context), new LayoutParams(headerWidth, headerHeight));
        IHorizontalScrollView topScroll = new IHorizontalScrollView(context);
        topTitles = new LinearLayout(context);
        topScroll.addView(topTitles);
        header.addView(topScroll, new LayoutParams(0, headerHeight, 1));
        addView(header);

        LinearLayout body = new LinearLayout(context);
        VerticalScrollView leftScroll = new VerticalScrollView(context);
        leftTitles = new LinearLayout(context);
        leftTitles.setOrientation(VERTICAL);
        leftTitles.setPadding(0, itemMargin, 0, 0);
        leftScroll.addView(leftTitles);
        body.addView(leftScroll, new LayoutParams(headerWidth, LayoutParams.MATCH_PARENT));
        VerticalScrollView tableScroll = new VerticalScrollView(context);
        IHorizontalScrollView tableRowScroll = new IHorizontalScrollView(context);
        tableView = new CustomTableView(context);
        tableView.loadAttributes(context, attrs, 0);
        tableView.setOnPositionChangeListener(this);
        tableRowScroll.addView(tableView);
        tableScroll.addView(tableRowScroll);
        body.addView(tableScroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // Each scroller is wired to its partner in both directions, so dragging either the titles
        // or the table moves the other one.
        topScroll.setIScroller(tableRowScroll);
        tableRowScroll.setIScroller(topScroll);
        leftScroll.setIScroller(tableScroll);
        tableScroll.setIScroller(leftScroll);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    /** One column per field title. */
    public void setTopTitle(ArrayList<String> titles) {
        columnCount = titles.size();
        topTitles.removeAllViews();
        for (int i = 0; i < columnCount; i++) {
            LayoutParams params = new LayoutParams(itemWidth, headerHeight);
            // The first title has no left margin, so n titles take n item widths plus n-1 margins;
            // for example, 3 fields of width 100 with margin 4 take 308 pixels.
            params.leftMargin = i == 0 ? 0 : itemMargin;
            topTitles.addView(title(titles.get(i)), params);
        }
        updateCount();
    }

    /** The times mark the row edges: each row is labelled with its start, the last time only ends a row. */
    public void setLeftTitle(ArrayList<String> titles) {
        // rowCount counts the time labels, not the labelled rows: 5 times give 4 labelled rows,
        // yet tableView.setCount still receives 5.
        rowCount = titles.size();
        leftTitles.removeAllViews();
        for (int i = 0; i < rowCount - 1; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
            params.bottomMargin = itemMargin;
            leftTitles.addView(title(titles.get(i)), params);
        }
        updateCount();
    }

    public void setTableData(ArrayList<BookTimeSlot> slots, ArrayList<BookTimeSlot> selectedSlots) {
        this.slots = slots;
        selected.clear();
        // A null preselection leaves nothing selected.
        if (selectedSlots != null) selected.addAll(selectedSlots);
        tableView.setDatas(slots);
        showSelection();
    }

    /** A slot of another day than the current selection starts a new selection; a selected slot is deselected. */
    @Override
    public void onPositionSelected(CellPosition position, BookTimeSlot slot) {
        // The day is judged by the first selected slot, since all selected slots share one day;
        // with slots of one day selected, a tap on another day clears them and leaves only the new
        // slot.
        if (!selected.isEmpty() && !selected.get(0).getDateKey().equals(slot.getDateKey())) selected.clear();
        // remove uses BookTimeSlot's equals and returns true only when the slot was selected, so a
        // second tap on a slot deselects it; otherwise the slot is appended.
        if (!selected.remove(slot)) selected.add(slot);
        showSelection();
        if (onItemSelectListener != null) onItemSelectListener.onBookTimesSelected(new ArrayList<>(selected));
    }

    private void showSelection() {
        ArrayList<CellPosition> positions = new ArrayList<>();
        // Only selected slots still present in the loaded data get a cell position, although every
        // selected slot is still passed to setSelectBookTimes.
        for (BookTimeSlot slot : slots) {
            if (selected.contains(slot)) {
                // rowColumnIndex is read as decimal "row:column", so "2:3" becomes row 2, column
                // 3; a value with no colon or with non-digits throws.
                String[] index = slot.rowColumnIndex.split(":");
                positions.add(new CellPosition(Integer.parseInt(index[0]), Integer.parseInt(index[1])));
            }
        }
        tableView.setSelectBookTimes(selected);
        tableView.setSelectPositions(positions);
    }

    private void updateCount() {
        tableView.setCount(rowCount, columnCount);
        // A layout pass is requested because a change in row or column count changes the table's
        // size.
        tableView.requestLayout();
    }

    private TextView title(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(headerTextColor);
        // The size is set in pixels because getDimension already turned textSize into pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return view;
    }
}
