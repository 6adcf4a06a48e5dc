/*
 * Fields shared by every payment request: an amount held as a long, an online-pay flag defaulting
 * to true, and the channel sent as "pay_way".
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.network.AccountToken;
import com.loopeer.android.apps.gathertogether4android.model.enums.PayChannel;

public abstract class PayParams extends AccountToken {
    public long amount;
    public boolean isOnlinePay = true;
    @SerializedName("pay_way")
    public PayChannel payWay;
}
