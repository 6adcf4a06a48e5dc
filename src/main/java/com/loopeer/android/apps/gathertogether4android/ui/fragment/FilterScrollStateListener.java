/*
 * One-shot scroll listener that VenueFragment.onItemClick adds after starting a smooth scroll. It
 * opens the filter at the given position once the scroll settles. If the user drags first, it
 * removes itself without opening anything.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FilterScrollStateListener extends RecyclerView.OnScrollListener {
    /**
     * Index of the filter to open; it comes from the clicked filter row in the adapter.
     */
    final int position;
    final VenueFragment fragment;

    FilterScrollStateListener(VenueFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // A user drag cancels the pending open, so the menu does not pop up under the
                // user's finger.
                recyclerView.removeOnScrollListener(this);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                // The menu must be visible before selectFilter so the opened filter can be seen.
                // The listener then removes itself so later scrolls do not reopen it.
                fragment.mFilterMenu.setVisibility(View.VISIBLE);
                fragment.mFilterMenu.selectFilter(position);
                recyclerView.removeOnScrollListener(this);
                break;
        }
    }
}
