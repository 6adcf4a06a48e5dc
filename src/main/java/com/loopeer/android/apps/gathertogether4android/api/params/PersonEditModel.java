/*
 * Request body for editing a user profile. checkValid needs nickname, sex, address and the label
 * string; hasAnyField is true when any one of those, or age or summary, is filled. Both read sex
 * through toString, so sex must be set before either is called.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.librarys.multitagview.TagLabel;

import java.util.ArrayList;

public class PersonEditModel extends BaseRequestBody {
    public String nickname;
    public String image;
    public Gender sex;
    @SerializedName("label")
    public String label;
    public String age;
    public String address;
    public String summary;
    public ArrayList<TagLabel> labels;

    @Override
    protected boolean checkValid() {
        return !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(sex.toString())
                && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(getLabelValue());
    }

    public boolean hasAnyField() {
        return !TextUtils.isEmpty(nickname) || !TextUtils.isEmpty(sex.toString())
                || !TextUtils.isEmpty(address)
                || !TextUtils.isEmpty(getLabelValue())
                || !TextUtils.isEmpty(age)
                || !TextUtils.isEmpty(summary);
    }

    public String getSexName() {
        // NOT_SURE maps to null so no sex is shown; any other value uses its own display name.
        return sex == Gender.NOT_SURE ? null : sex.getName();
    }

    public String getLabelValue() {
        return label;
    }

}
