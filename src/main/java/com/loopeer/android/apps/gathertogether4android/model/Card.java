/*
 * Gson-mapped card sold at a venue, with integer original and current prices and a refund option.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.RefundOption;

public class Card extends BaseModel {

    public String image;
    public String name;
    public String summary;
    @SerializedName("original_price")
    public int originalPrice;
    @SerializedName("now_price")
    public int nowPrice;
    @SerializedName("is_refund")
    public RefundOption refundType;


    /**
     * Builds a partial card from a purchase record, copying only id, name, image and refund type.
     * Summary and both prices keep their defaults of null and 0.
     */
    public static Card fromPurchaseRecord(PurchaseRecord purchaseRecord) {
        Card card = new Card();
        card.id = purchaseRecord.cardId;
        card.name = purchaseRecord.cardName;
        card.image = purchaseRecord.image;
        card.refundType = purchaseRecord.refundType;
        return card;
    }
}
