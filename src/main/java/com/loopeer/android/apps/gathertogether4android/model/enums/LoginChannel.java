/*
 * Maps login channel codes "1" to "3" onto three constants, and toString returns the same code
 * that the JSON carries. The codes start at "1" here rather than "0".
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum  LoginChannel{
    @SerializedName("1")
    WEICHAT("1"),
    @SerializedName("2")
    SINA("2"),
    @SerializedName("3")
    QQ("3");

    private final String mValue;

    LoginChannel(String value) {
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
