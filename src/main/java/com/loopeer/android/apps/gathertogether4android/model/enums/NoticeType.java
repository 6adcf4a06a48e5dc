package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps notice type codes "0" to "3" onto constants. Notice reads it from notice_type, toString
 * returns the code, and the static block indexes every constant by it.
 */
public enum NoticeType {
    @SerializedName("0")
    COMMENT("0"),
    @SerializedName("1")
    LIKE("1"),
    @SerializedName("2")
    EVENT("2"),
    @SerializedName("3")
    SYSTEM("3");

    private final String mValue;

    NoticeType(String value) {
        mValue = value;
    }

    private final static Map<String, NoticeType> STRING_MAPPING = new HashMap<>();

    static {
        for (NoticeType op : NoticeType.values()) {
            // Keys are the digit codes, so "3" maps to SYSTEM.
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
