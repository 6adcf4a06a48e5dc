/*
 * Hands the loaded score item strings to the score center screen and then closes its progress
 * indicator.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

import java.util.List;

class AccountScoreCenterLoadCallback extends ApiCallback<List<String>> {
    final AccountScoreCenterActivity activity;

    AccountScoreCenterLoadCallback(AccountScoreCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<List<String>> result) {
        super.onResult(result);
        // mData is passed unchecked; progress closes only afterwards.
        activity.showScoreItems(result.mData);
        // This callback closes progress only when a result arrives; other outcomes are left to the
        // base ApiCallback.
        activity.dismissProgress();
    }
}
