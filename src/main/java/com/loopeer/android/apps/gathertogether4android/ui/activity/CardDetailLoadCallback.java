/*
 * Stores the loaded card on the card detail screen and then binds its views.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Card;

class CardDetailLoadCallback extends ApiCallback<Card> {
    final CardDetailActivity activity;

    CardDetailLoadCallback(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Card> result) {
        super.onResult(result);
        // mData is stored even when null, and bindCardInfo reads the field, so these two lines
        // must stay in this order.
        activity.card = result.mData;
        activity.bindCardInfo();
    }
}
