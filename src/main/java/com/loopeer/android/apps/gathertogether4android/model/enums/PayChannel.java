/*
 * Maps payment channel codes "0" to "2" onto three constants, matched in JSON through
 * @SerializedName, and toString returns the code.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum PayChannel {
    @SerializedName("0")
    WEICHAT("0"),
    @SerializedName("1")
    ALIPAY("1"),
    /**
     * Its code "2" is the last one in the set.
     */
    @SerializedName("2")
    UMUP("2");

    private final String mValue;

    PayChannel(String value) {
        mValue = value;
    }

    private final static Map<String, Owner> STRING_MAPPING = new HashMap<>();

    static {
        for (Owner op : Owner.values()) {
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
