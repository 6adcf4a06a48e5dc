package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps refund support codes "0" and "1" onto two constants. toString returns the code, and the
 * static block fills a map keyed by it.
 */
public enum RefundSupport {
    @SerializedName("0")
    SUPPORT_REFUND("0"),
    @SerializedName("1")
    SUPPORT_REFUND_NOT("1");

    private final String mValue;

    RefundSupport(String value) {
        mValue = value;
    }

    private final static Map<String, RefundSupport> STRING_MAPPING = new HashMap<>();

    static {
        // Keys are the digit codes, so "1" maps to SUPPORT_REFUND_NOT.
        for (RefundSupport op : RefundSupport.values()) {
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
