/*
 * Handles the response to creating a card purchase. A result converts the returned purchase record
 * into order parameters and opens the payment screen for the card target, and the progress
 * indicator closes once the request finishes.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderMapper;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;

class CardOrderLoadCallback extends ApiCallback<PurchaseRecord> {
    final CardOrderActivity activity;

    CardOrderLoadCallback(CardOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<PurchaseRecord> result) {
        super.onResult(result);
        ActivityLauncher.openPay(activity, ShareTarget.CARD, CardOrderMapper.fromPurchase(result.mData));
    }

    @Override
    public void onFinish() {
        // Progress closes in onFinish rather than onResult, so closing it does not depend on a
        // result arriving.
        super.onFinish();
        activity.dismissProgress();
    }
}
