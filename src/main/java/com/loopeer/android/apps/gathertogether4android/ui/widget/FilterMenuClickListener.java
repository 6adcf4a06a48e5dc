/*
 * Closes the owning filter menu whenever the view it is attached to is clicked.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.view.View;

class FilterMenuClickListener implements View.OnClickListener {
    final FilterMenu menu;
    FilterMenuClickListener(FilterMenu menu) {
        this.menu = menu;
    }
    @Override
    public void onClick(View v) {
        menu.hide();
    }
}
