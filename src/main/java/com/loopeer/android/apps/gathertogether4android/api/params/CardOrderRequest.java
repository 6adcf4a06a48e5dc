/*
 * Order request for a card; the constructor sets only the card id and the count, which is sent as
 * "number", while name and phone start null.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.network.AccountToken;

public class CardOrderRequest extends AccountToken {
    @SerializedName("card_id")
    public String cardId;
    public String name;
    public String phone;
    @SerializedName("number")
    public int count;

    public CardOrderRequest(String cardId, int count) {
        this.cardId = cardId;
        this.count = count;
    }
}
