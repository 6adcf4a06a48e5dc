/*
 * Maps follow codes "0" and "1" onto two constants with Chinese labels, and toString returns the
 * code.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

public enum FollowStatus {
    @SerializedName("0")
    FOLLOW("0", "未关注"),
    @SerializedName("1")
    FOLLOW_ALEADY("1", "已经关注");

    private final String id;
    private final String name;

    private FollowStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String toString() {
        return this.id;
    }
}
