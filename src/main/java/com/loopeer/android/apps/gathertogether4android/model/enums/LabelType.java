/*
 * Maps the four label category codes "0" to "3" onto constants. toString returns the code, and the
 * static block fills a code-to-constant map.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum LabelType {
    @SerializedName("0")
    USER_LABEL("0"),
    @SerializedName("1")
    EVENT_LABEL("1"),
    @SerializedName("2")
    VENUE_LABEL("2"),
    @SerializedName("3")
    BUSINESS_LABEL("3");

    private final String mValue;

    LabelType(String value) {
        mValue = value;
    }

    private final static Map<String, LabelType> STRING_MAPPING = new HashMap<>();

    static {
        // Each key is the digit code, since upper-casing does not change digits.
        for (LabelType op : LabelType.values()) {
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
