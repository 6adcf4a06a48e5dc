/*
 * Forwards a click on an item of a selectable adapter to the filter menu, which selects the filter
 * at the clicked position.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.gathertogether4android.ui.adapter.SelectableAdapter;

class FilterMenuItemClickListener implements SelectableAdapter.OnItemClickListener {
    final FilterMenu menu;

    FilterMenuItemClickListener(FilterMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        menu.selectFilter(position);
    }
}
