/*
 * While FeedFragment has a view, records whether a RelatedItem result has entries, gives it to the
 * adapter as banners, rechecks filter visibility and then calls loadBanners.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import java.util.List;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;

class FeedLoadCallback extends ApiCallback<List<RelatedItem>> {
  final FeedFragment fragment;

  FeedLoadCallback(FeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(ApiResult<List<RelatedItem>> result) {
    // Everything, even the base onResult, is skipped once the fragment's view is gone.
    if (fragment.getView() != null) {
      super.onResult(result);
      // Must run before setBanners, which reads fragment.hasResults.
      fragment.updateHasResults(result.mData);
      fragment.adapter.setBanners(result.mData, fragment.hasResults);
      fragment.updateFilterVisibility();
      // Called last, so it runs only after this result has been applied to the adapter.
      fragment.loadBanners();
    }

  }
}
