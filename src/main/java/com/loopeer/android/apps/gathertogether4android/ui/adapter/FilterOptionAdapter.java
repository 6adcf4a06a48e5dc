/*
 * Selectable list of text options drawn with one row layout, each row backed by a
 * FilterOptionViewHolder.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.gathertogether4android.R;

public class FilterOptionAdapter extends SelectableAdapter<String> {

    /**
     * Defaults to single choice.
     */
    public FilterOptionAdapter(@NonNull ViewGroup container) {
        this(container, true);
    }

    /**
     * true gives single selection; false turns selection off instead of allowing several picks.
     */
    public FilterOptionAdapter(@NonNull ViewGroup container, boolean singleChoice) {
        super(container, singleChoice ? SelectionMode.SINGLE : SelectionMode.NONE);
    }

    @Override
    public SelectableAdapter<String>.SelectableViewHolder createSelectableViewHolder(View v) {
        return new FilterOptionViewHolder(this, v);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_filter_option;
    }
}
