/*
 * Holds one applicant record, with Java names that differ from the JSON keys set in
 * @SerializedName; applyTime is kept as a raw long.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

public class Applicant extends BaseModel {

    @SerializedName("account_id")
    public String accountId;

    @SerializedName("nickname")
    public String userName;

    @SerializedName("label")
    public String userLabel;

    @SerializedName("avatar")
    public String avatarurl;

    @SerializedName("apply_time")
    public long applyTime;

    @SerializedName("is_coach")
    public String isCoach;

}
