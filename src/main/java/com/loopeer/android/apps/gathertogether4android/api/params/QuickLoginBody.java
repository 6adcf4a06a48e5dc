/*
 * Request body for third-party quick login, holding the profile supplied by the login channel.
 * updateSex normalises the channel's sex value: "1", "男" or "m" become "0", and anything else,
 * including null, becomes "1".
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.network.BaseEntity;
import com.loopeer.android.apps.gathertogether4android.model.enums.LoginChannel;

public class QuickLoginBody extends BaseEntity {
    public String nickname;
    public String avatar;
    public String sex;
    @SerializedName("register_way")
    public LoginChannel registerWay;
    @SerializedName("union_id")
    public String unionId;

    public void updateSex(String sex) {
        if ("1".equals(sex) || "男".equals(sex) || "m".equals(sex))
            this.sex = "0";
        else
            this.sex = "1";
    }
}
