/*
 * Takes a RelatedItem list from an API result and gives it to EventFragment's adapter as its
 * banners, after the base callback has seen the result.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import java.util.List;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;

class EventFeedLoadCallback extends ApiCallback<List<RelatedItem>> {
  final EventFragment fragment;

  EventFeedLoadCallback(EventFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(ApiResult<List<RelatedItem>> result) {
    super.onResult(result);
    // result.mData is handed over exactly as delivered, with no filtering or view check here.
    fragment.adapter.setBanners(result.mData);
  }
}
