/*
 * Payment parameters for a card purchase: fromPurchase copies the record id as card_order_id and
 * its fee as amount, leaving isOnlinePay at true and the channel unset.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;

public class CardOrderMapper extends PayParams {
    @SerializedName("card_order_id")
    public String cardOrderId;
    public static CardOrderMapper fromPurchase(PurchaseRecord order) {
        CardOrderMapper mapper = new CardOrderMapper();
        mapper.cardOrderId = order.id;
        mapper.amount = order.fee;
        return mapper;
    }
}
