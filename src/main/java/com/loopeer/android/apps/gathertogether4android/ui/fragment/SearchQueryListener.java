/*
 * Connects VenueFragment's search box to venue search. Submitting a query opens the venue search
 * screen with the query text; typing alone does nothing.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final VenueFragment fragment;

    SearchQueryListener(VenueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQuerySubmit(String query) {
        // Uses the fragment's context, so the fragment must still be attached when the query is
        // submitted.
        ActivityLauncher.openVenueSearch(fragment.getContext(), query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text changes are ignored; only onQuerySubmit starts a search.
        return false;
    }
}
