/*
 * Drives a two-column filter picker in which each adapter row is a ListView: row 0 lists the
 * top-level choices and row 1 lists the sub-options of the entry checked in row 0. setData builds
 * the column list. setSelectedIndexes restores the checked positions and rebinds the rows. A click
 * in either column updates selectedIndexes, reloads the second column when the first column
 * changes, and reports the choice to the listener. selectedIndexes and columns are shared by the
 * outer adapter and every item holder.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterListHolder extends BaseListAdapter<Object[]> {


    /**
     * Index 0 holds the first-column items; index 1 exists only when options is non-null and holds
     * the sub-options currently shown.
     */
    private List<Object[]> columns;
    private OnFilterSelectListener listener;

    private Object[][] options;
    private Object[] selected;
    /**
     * Always two entries, one per column, where -1 means nothing is checked in that column.
     */
    private int[] selectedIndexes = new int[]{-1, -1};

    public FilterListHolder(@NonNull ViewGroup parent) {
        super(parent);
    }

    public void setData(Object[] selected, Object[][] options) {
        this.selected = selected;
        this.options = options;

        columns = new ArrayList<>(2);
        columns.add(selected);
        // The second column starts empty; loadSubOptions fills it when row 0 is bound.
        if(options != null)
            columns.add(null);

        setItems(columns);
    }

    @Override
    public BaseListAdapter.BaseViewHolder<Object[]> createViewHolder(View view) {
        return new FilterListItemHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_filter_list;
    }

    /**
     * Copies at most two indexes and ignores any extra ones; for example {3} becomes {3, -1}, and
     * null or empty becomes {-1, -1}.
     */
    public void setSelectedIndexes(int[] selectedIndexes) {
        if(selectedIndexes == null) {
            Arrays.fill(this.selectedIndexes, -1);
        }
        else {
            if(selectedIndexes.length == 0) {
                Arrays.fill(this.selectedIndexes, -1);
            }
            else if(selectedIndexes.length == 1) {
                this.selectedIndexes[0] = selectedIndexes[0];
                this.selectedIndexes[1] = -1;
            }
            else {
                System.arraycopy(selectedIndexes, 0, this.selectedIndexes, 0, 2);
            }

        }
        // Rebinding row 0 also reloads the second column for the restored first-column index.
        refreshViews();
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public static interface OnFilterSelectListener {
        public void onSelect(int list, boolean hasSubOptions, int index, Object selected);
    }

    private class FilterListItemHolder extends BaseListAdapter.BaseViewHolder<Object[]>
            implements AdapterView.OnItemClickListener {

        private ArrayAdapter<Object> adapter;
        private Object[] items;

        public FilterListItemHolder(View itemView) {
            super(itemView);
            ListView list = (ListView) itemView;
            adapter = new ArrayAdapter<>(itemView.getContext(), R.layout.list_item_filter_menu);
            list.setAdapter(adapter);
            list.setOnItemClickListener(this);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        @Override
        public void bind(Object[] items, int position) {
            super.bind(items, position);
            this.items = items;
            adapter.clear();
            if(items != null)
                adapter.addAll(items);
            adapter.notifyDataSetChanged();

            ((ListView)itemView).setItemChecked(selectedIndexes[position], true);

            // Binding the first column replaces the second column's contents with the sub-options
            // of its checked entry.
            if(position == 0)
                loadSubOptions(selectedIndexes[0]);

            if(position == 1) {
                itemView.setBackgroundResource(R.color.windowBackground);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The adapter position of this holder tells which column was clicked.
            int list = getPosition();
            Object selected = items[i];

            selectedIndexes[list] = i;

            boolean hasSubOptions = false;
            if(list == 0) {
                // A new first-column choice clears the second column's check before the new
                // sub-options are shown.
                selectedIndexes[1] = -1;
                hasSubOptions = loadSubOptions(i);
            }

            if(FilterListHolder.this.listener != null) {
                listener.onSelect(list, hasSubOptions, i, selected);
            }
        }

        // Shows the sub-options of the given first-column entry in the second column
        private boolean loadSubOptions(int opt) {
            Object[] subOptions = null;
            // options holds one sub-option array per first-column position.
            if(opt != -1 && options != null) {
                subOptions = options[opt];
            }

            // When options was null, columns has only one entry and there is no second column to
            // update.
            if(columns.size() > 1) {
                columns.set(1, subOptions);
                refreshItem(1);
            }

            // Reports true only for a non-null, non-empty sub-option array.
            return subOptions != null && subOptions.length > 0;
        }
    }
}
