/*
 * Maps the audit status codes "0" to "4" onto constants, each with a Chinese display name. Gson
 * matches the codes through @SerializedName, toString returns the same code, and getName returns
 * the text for display.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum AuditStatus {

    @SerializedName("0")
    VERIFYING("0", "等待审核"),
    @SerializedName("1")
    PASSED("1", "已通过"),
    @SerializedName("2")
    REJECTED("2", "未通过"),
    @SerializedName("3")
    CANCELLED("3", "已取消"),
    @SerializedName("4")
    FINISHED("4", "已结束");

    private final String id;
    private final String name;

    AuditStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Keyed by the upper-cased toString value, which is the numeric code, so "2" maps to REJECTED.
     */
    private final static Map<String, AuditStatus> STRING_MAPPING = new HashMap<>();

    static {
        for (AuditStatus op : AuditStatus.values()) {
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        // Returns the code, not the constant name, so string concatenation yields "0" rather than
        // "VERIFYING".
        return this.id;
    }

    public String getName() {
        return name;
    }
}
