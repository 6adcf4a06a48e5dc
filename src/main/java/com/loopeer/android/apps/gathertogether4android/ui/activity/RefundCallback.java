/*
 * Callback for a refund request. A result marks the activity's current order as refunding. When
 * the request finishes, the refund button is updated and the progress indicator is hidden.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class RefundCallback extends ApiCallback<Object> {
    final CardOrderDetailActivity activity;

    RefundCallback(CardOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.updateRefundButton();
        this.activity.dismissProgress();
    }

    @Override
    public void onResult(ApiResult<Object> result) {
        super.onResult(result);
        this.activity.order.status = PurchaseRecord.PurchaseStatus.REFUNDING;
    }
}
