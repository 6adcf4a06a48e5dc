/*
 * Maps ownership codes "0" and "1" onto two constants. toString returns the code, and a static map
 * keyed by that code is built once at class load.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum Owner {
    @SerializedName("0")
    ME("0"),
    @SerializedName("1")
    OTHER("1");

    private final String mValue;

    Owner(String value) {
        mValue = value;
    }

    private final static Map<String, Owner> STRING_MAPPING = new HashMap<>();

    static {
        // Keys are "0" and "1", unchanged by toUpperCase.
        for (Owner op : Owner.values()) {
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
