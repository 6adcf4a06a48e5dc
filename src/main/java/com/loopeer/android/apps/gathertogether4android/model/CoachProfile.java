/*
 * Gson-mapped coach profile with name, image, club and summary. It also holds the coach
 * certification flag and state as enums, an edit flag kept as a string, the owning account id and
 * gender. Each field is bound to its JSON key through SerializedName where the names differ.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.CertificationStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.CertifyState;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;

public class CoachProfile extends BaseModel {
    public String name;
    public String image;
    public String club;
    public String summary;
    @SerializedName("is_coach")
    public CertificationStatus isCoach;

    @SerializedName("status")
    public CertifyState status;

    @SerializedName("is_edit")
    public String isEdit;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("sex")
    public Gender sex;
}
