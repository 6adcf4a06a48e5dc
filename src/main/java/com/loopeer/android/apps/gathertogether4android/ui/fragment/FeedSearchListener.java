/*
 * Ignores typing and passes a submitted query to FeedFragment.openSearchResult.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;

class FeedSearchListener implements SearchView.OnQueryTextListener {
  final FeedFragment fragment;

  FeedSearchListener(FeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    return false;
  }

  @Override
  public boolean onQuerySubmit(String query) {
    fragment.openSearchResult(query);
    // Returns true on submit, whereas EventSearchListener returns false after launching its
    // search.
    return true;
  }
}
