/*
 * Receives the carousel items that VenueFragment.loadVenueList requests with the first page, and
 * passes them to the fragment's adapter as banners.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;

import java.util.List;

class VenueListCallback extends ApiCallback<List<RelatedItem>> {
    final VenueFragment fragment;

    VenueListCallback(VenueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<List<RelatedItem>> result) {
        super.onResult(result);
        // Has no visibility check, unlike the label callbacks; it relies on mAdapter being set,
        // which createAdapter does.
        fragment.mAdapter.setBanners(result.mData);
    }
}
