/*
 * Receives the venue category labels requested by VenueFragment.loadLabels. It stores them in
 * mCategories and rebuilds the filter menu if the fragment is still visible.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Label;

import java.util.List;

class CategoryListCallback extends ApiCallback<List<Label>> {
    final VenueFragment fragment;

    CategoryListCallback(VenueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<List<Label>> result) {
        super.onResult(result);
        // Skips responses that arrive while the fragment is not visible, so a stale reply cannot
        // change the menu.
        if (!fragment.isVisible()) {
            return;
        }
        // The list is later changed in place: refreshFilterMenu inserts Label.ALL at index 0 when
        // it is missing.
        fragment.mCategories = result.mData;
        fragment.refreshFilterMenu();
    }
}
