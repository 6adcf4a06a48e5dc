/*
 * Maps relation codes "0" to "5" onto the kinds of object a notice can point to. Notice reads it
 * from relation_type, toString returns the code, and a static map indexes every constant by that
 * code.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum RelationType {
    @SerializedName("0")
    EVENT("0"),
    @SerializedName("1")
    FEED("1"),
    @SerializedName("2")
    JOIN("2"),
    @SerializedName("3")
    COACH("3"),
    @SerializedName("4")
    OFFICIAL("4"),
    @SerializedName("5")
    EVENT_EDIT("5");

    private final String mValue;

    RelationType(String value) {
        mValue = value;
    }

    private final static Map<String, RelationType> STRING_MAPPING = new HashMap<>();

    static {
        // Keys are the digit codes, so "5" maps to EVENT_EDIT.
        for (RelationType op : RelationType.values()) {
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
