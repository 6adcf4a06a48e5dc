/*
 * Gson-mapped venue booking order holding payment, contact, venue and booked-slot data. Status and
 * refund support are read from JSON codes. OrderStatus binds each code string from "0" to "6" to a
 * constant through SerializedName. Each constant also carries a display label and a highlight
 * flag, and its toString returns the code rather than the label.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.apps.gathertogether4android.model.enums.RefundSupport;

import java.util.HashMap;
import java.util.Map;

public class Order extends BaseModel {

    @SerializedName("book_no")
    public String bookNo;
    public long amount;
    @SerializedName("pay_time")
    public String payTime;
    public String contact;
    public String name;
    public Gender sex;
    @SerializedName("venue_id")
    public String venueId;
    @SerializedName("venue_name")
    public String venueName;
    @SerializedName("venue_image")
    public String venueImage;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("venue_book_time_ids")
    public String venueBookTimeIds;
    public String is_read;
    public OrderStatus status;
    @SerializedName("book_times")
    public String bookTimes;

    @SerializedName("fields")
    public String fields;
    @SerializedName("field_name")
    public String fieldName;
    @SerializedName("support_refund")
    public RefundSupport supportRefund;
    @SerializedName("confirm_time")
    public String confirmTime;
    @SerializedName("submit_time")
    public String submitTime;
    @SerializedName("refund_time")
    public String refundTime;

    /**
     * Only the id is set; every other field keeps its default.
     */
    public Order(String id) {
        this.id = id;
    }

    /**
     * Highlight is true only for the three waiting states: confirm, pay and refund.
     */
    public enum OrderStatus {
        @SerializedName("0")
        WAIT_CONFIRM("0", "等待确认", true),
        @SerializedName("1")
        WAIT_PAY("1", "等待支付", true),
        @SerializedName("2")
        ORDER_SUCCESS("2", "预约成功", false),
        @SerializedName("3")
        ORDER_FAIL("3", "预约失败", false),
        @SerializedName("4")
        ORDER_PAY_FAIL("4", "支付失败", false),
        @SerializedName("5")
        REFUND_WAIT("5", "等待退款", true),
        @SerializedName("6")
        REFUND_SUCCESS("6", "已退款", false);

        private final String mValue;
        private final String mName;
        private final boolean mHighLight;

        OrderStatus(String mValue, String mName, boolean mHighLight) {
            this.mValue = mValue;
            this.mName = mName;
            this.mHighLight = mHighLight;
        }

        /**
         * Returns the numeric code, so WAIT_PAY becomes "1" in string conversion; getName gives
         * the label instead.
         */
        @Override
        public String toString() {
            return mValue;
        }

        public boolean isHighLight() {
            return mHighLight;
        }

        public String getName() {
            return mName;
        }

        private static final Map<String, OrderStatus> STRING_MAPPING = new HashMap<>();

        static {
            // Runs once when the enum loads and keys each constant by its code, so "3" maps to
            // ORDER_FAIL. The codes are digits, which toUpperCase leaves unchanged.
            for (OrderStatus orderStatus : OrderStatus.values()) {
                STRING_MAPPING.put(orderStatus.toString().toUpperCase(), orderStatus);
            }
        }
    }
}
