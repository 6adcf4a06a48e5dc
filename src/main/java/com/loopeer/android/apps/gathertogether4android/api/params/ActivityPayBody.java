/*
 * Payment parameters for an activity fee. fromActivity copies the activity id, order id, fee as
 * amount and the online-pay flag; phone and pay channel stay unset for the caller to fill.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;

public class ActivityPayBody extends PayParams {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("activity_id")
    public String activityId;
    public String phone;

    public static ActivityPayBody fromActivity(Activity2 activity) {
        ActivityPayBody mapper = new ActivityPayBody();
        mapper.activityId = activity.id;
        mapper.amount = activity.fee;
        mapper.orderId = activity.orderId;
        mapper.isOnlinePay = activity.isPayOnline();
        return mapper;
    }
}
