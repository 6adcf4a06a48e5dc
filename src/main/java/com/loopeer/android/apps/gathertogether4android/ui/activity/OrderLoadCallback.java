/*
 * Callback for loading a purchase record. A result is stored on the order detail activity and its
 * views are redrawn. When the request finishes, the progress indicator is hidden.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class OrderLoadCallback extends ApiCallback<PurchaseRecord> {
    final CardOrderDetailActivity activity;

    OrderLoadCallback(CardOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.dismissProgress();
    }

    @Override
    public void onResult(ApiResult<PurchaseRecord> result) {
        super.onResult(result);
        this.activity.order = result.mData;
        this.activity.refreshOrderViews();
    }
}
