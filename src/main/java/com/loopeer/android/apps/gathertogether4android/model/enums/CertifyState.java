/*
 * Maps certification review codes onto four constants with Chinese labels. UNCERTIFIED carries no
 * @SerializedName, so Gson reads a JSON "3" as no constant, and toString still returns "3".
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

public enum CertifyState {
    @SerializedName("1")
    CERTIFIED("1", "已认证"),
    @SerializedName("2")
    REFUSED("2", "未通过"),
    @SerializedName("0")
    CERTIFYING("0", "审核中"),
    UNCERTIFIED("3","未认证");

    private final String id;
    private final String name;

    CertifyState(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String toString() {
        return this.id;
    }
}
