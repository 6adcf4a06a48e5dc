/*
 * Routes clicks from the search view's back and clear buttons to their handlers by comparing the
 * clicked view with each button; other views are ignored.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.view.View;

class SearchViewClickListener implements View.OnClickListener {

    final SearchView searchView;
    SearchViewClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        if(v == searchView.backButton) {
            searchView.onBackClick();
        } else if(v == searchView.clearButton) {
            searchView.onClearClick();
        }
    }
}
