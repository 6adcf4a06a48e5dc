/*
 * Handles the back key in the search field by calling close(false) on the search view and
 * consuming the key.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

class SearchViewClearListener implements ExtendedEditText.OnBackKeyListener {
    final SearchView searchView;
    SearchViewClearListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onBackKey() {
        searchView.close(false);
        return true;
    }
}
