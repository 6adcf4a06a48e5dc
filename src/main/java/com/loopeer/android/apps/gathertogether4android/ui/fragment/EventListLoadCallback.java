/*
 * Saves the loaded Label list as EventFragment's selected types and refreshes the filter menu, but
 * only when the fragment still has a view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import java.util.List;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Label;

class EventListLoadCallback extends ApiCallback<List<Label>> {
  final EventFragment fragment;

  EventListLoadCallback(EventFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(ApiResult<List<Label>> result) {
    super.onResult(result);
    // Stored before the view check, so the types are kept even when the refresh must be skipped.
    fragment.selectedTypes = result.mData;
    if (fragment.getView() != null) {
      fragment.refreshFilterMenu();
    }
  }
}
