/*
 * Gson-mapped request to join an activity. It carries the applicant's avatar, nickname, summary
 * and phone, plus the account id, activity id, apply time and coach flag, all as strings.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

public class JoinRequest extends BaseModel {
    public String avatar;
    public String nickname;
    public String summary;
    public String phone;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("activity_id")
    public String activityId;
    @SerializedName("apply_time")
    public String applyTime;
    @SerializedName("is_coach")
    public String isCoach;
}
