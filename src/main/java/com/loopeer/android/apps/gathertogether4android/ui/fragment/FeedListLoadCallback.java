/*
 * Applies a loaded Activity2 list to FeedFragment by storing it, giving it to the adapter and
 * rechecking filter visibility, all only while the fragment has a view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import java.util.List;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;

class FeedListLoadCallback extends ApiCallback<List<Activity2>> {
  final FeedFragment fragment;

  FeedListLoadCallback(FeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(ApiResult<List<Activity2>> result) {
    super.onResult(result);
    // Without a view the result is dropped entirely, feeds field included.
    if (fragment.getView() != null) {
      fragment.feeds = result.mData;
      fragment.adapter.setEvents(fragment.feeds);
      fragment.updateFilterVisibility();
    }
  }
}
