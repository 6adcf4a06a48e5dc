/*
 * Payment parameters for a venue booking: fromOrder copies the order id as venue_book_id and its
 * amount, leaving isOnlinePay true and the pay channel unset.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.model.Order;

public class PayOrderFactory extends PayParams {
    @SerializedName("venue_book_id")
    public String venueBookId;

    public static PayOrderFactory fromOrder(Order order) {
        PayOrderFactory mapper = new PayOrderFactory();
        mapper.venueBookId = order.id;
        mapper.amount = order.amount;
        return mapper;
    }
}
