/*
 * Maps certification codes "1" and "0" onto two constants with Chinese labels; toString returns
 * the code and getName the label.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

public enum CertificationStatus {
    @SerializedName("1")
    CERTOK("1", "已认证"),
    @SerializedName("0")
    UNCERT("0", "未认证");

    private String id;
    private String name;

    private CertificationStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String toString() {
        return this.id;
    }

    public String getName(){
        return name;
    }


}
