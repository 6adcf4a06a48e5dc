/*
 * Keeps VenueFragment's filter menu in step with list scrolling. On each scroll step it either
 * closes an open filter or shows the menu only once the list has moved past its first row.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FilterMenuScrollListener extends RecyclerView.OnScrollListener {
    final VenueFragment fragment;

    FilterMenuScrollListener(VenueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // While a filter is open, any scroll closes it, and the visibility sync below is skipped
        // for that step.
        if (fragment.mFilterMenu.isFilterSelected()) {
            fragment.mFilterMenu.hide();
        } else {
            boolean isMenuVisible = fragment.mFilterMenu.getVisibility() == View.VISIBLE;
            // isListAtTop is true once the first visible position is 1 or more, so the menu shows
            // after row 0 has scrolled off.
            boolean shouldShowMenu = fragment.isListAtTop();
            // Example: menu INVISIBLE and the list scrolled to position 2 gives false ^ true =
            // true, so the menu becomes VISIBLE. When both values agree, setVisibility is not
            // called.
            if (isMenuVisible ^ shouldShowMenu) { // visibility differ
                fragment.mFilterMenu.setVisibility(shouldShowMenu ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
