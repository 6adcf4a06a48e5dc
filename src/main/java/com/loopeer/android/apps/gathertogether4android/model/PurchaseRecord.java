/*
 * Gson-mapped record of buying a venue card, with payment and refund details and a status read
 * from JSON codes. PurchaseStatus binds codes "0" to "4" to constants. Each constant carries a
 * status label, a button text and a highlight flag. toDisplayText builds a multi-line summary from
 * the order number and the payment and refund times.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.RefundOption;

public class PurchaseRecord extends BaseModel {

    @SerializedName("card_id")
    public String cardId;
    @SerializedName("card_name")
    public String cardName;
    @SerializedName("venue_id")
    public String venueId;
    public String account_id;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("pay_way")
    public String payWay;
    @SerializedName("refund_time")
    public String refundTime;
    public PurchaseStatus status;
    public int number;
    public long fee;
    @SerializedName("venue_name")
    public String venueName;
    @SerializedName("pay_time")
    public String payTime;
    public String image;
    @SerializedName("is_refund")
    public RefundOption refundType;
    @SerializedName("submit_time")
    public String submitTime;
    @SerializedName("apply_refund_time")
    public String applyRefundTime;


    /**
     * Highlight is true for waiting to pay, refunding and refund failure, and false for the two
     * success states.
     */
    public static enum PurchaseStatus {
        @SerializedName("0")
        WAIT_PAY("待支付", "支付", true),
        @SerializedName("1")
        PAY_SUCCESS("购买成功", "申请退款", false),
        @SerializedName("2")
        REFUNDING("退款中", "等待退款", true),
        @SerializedName("3")
        REFUND_SUCCESS("退款成功", "退款成功", false),
        @SerializedName("4")
        REFUND_FAILURE("退款失败", "退款失败", true);

        private final String mDisplayText;
        private final String mBtnText;
        private final boolean mHighlight;

        PurchaseStatus(String displayText, String btnText, boolean highlight) {
            mDisplayText = displayText;
            mBtnText = btnText;
            mHighlight = highlight;
        }

        public String getDisplayText() {
            return mDisplayText;
        }

        public boolean isHighlight() {
            return mHighlight;
        }

        public String getBtnText() {
            return mBtnText;
        }
    }

    /**
     * Adds one line, ending in a newline, for each of orderNo, payTime and refundTime that is
     * non-null. It then removes the last character to drop the trailing newline.
     */
    public String toDisplayText() {
        StringBuilder record = new StringBuilder();
        if (orderNo != null) record.append("订单号：").append(orderNo).append('\n');
        // Keeps only the first 16 characters of the time. A shorter string throws
        // StringIndexOutOfBoundsException.
        if (payTime != null)
            record.append("支付时间：").append(payTime.substring(0, 16)).append('\n');
        if (refundTime != null)
            record.append("退款时间：").append(refundTime.substring(0, 16)).append('\n');
        // If orderNo, payTime and refundTime are all null, the builder is empty and deleteCharAt
        // throws StringIndexOutOfBoundsException.
        record.deleteCharAt(record.length() - 1);
        return record.toString();
    }
}
