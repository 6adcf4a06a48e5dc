/*
 * Submits the search on every editor action from the text field, whatever its action id or key
 * event, and returns true to mark it handled.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchViewEditorActionListener implements TextView.OnEditorActionListener {
    final SearchView searchView;
    SearchViewEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchView.submitSearch();
        return true;
    }
}
