/*
 * Handles EventFragment's search input: typing does nothing, and submitting a query opens the
 * event search screen with that query text.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;

class EventSearchListener implements SearchView.OnQueryTextListener {
  final EventFragment fragment;

  EventSearchListener(EventFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Keystrokes start nothing; only a submitted query is acted on.
    return false;
  }

  @Override
  public boolean onQuerySubmit(String query) {
    ActivityLauncher.openEventSearch(fragment.getContext(), query);
    return false;
  }
}
