package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.BaseListAdapter;

/**
 * Adapter whose rows are Object[][] values, each laid out with item_filter_content.
 */
class FilterContentHolder extends BaseListAdapter<Object[][]> {
    final FilterMenu menu;
    FilterContentHolder(FilterMenu menu, ViewGroup parent) {
        super(parent);
        this.menu = menu;
    }

    @Override
    public BaseListAdapter.BaseViewHolder<Object[][]> createViewHolder(View view) {
        // FilterOptionsHolder is an inner class of FilterMenu, so it can only be created through a menu
        // instance.
        return menu.new FilterOptionsHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_filter_content;
    }
}
