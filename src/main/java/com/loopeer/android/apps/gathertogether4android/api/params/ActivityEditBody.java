/*
 * Request body for creating or editing an activity, filled field by field from a form. Setters
 * keep derived fields in step: setLabel copies the tag id, setLocation copies city, address and
 * coordinates, and setSexIndex maps a picker position onto Gender. checkValid demands the six core
 * fields, while hasAnyField reports whether any input was given at all.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.model.LocationInfo;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.librarys.multitagview.TagLabel;

public class ActivityEditBody extends BaseRequestBody {
    @SerializedName("activity_id")
    public String activityId;
    public String name;
    @SerializedName("label_id")
    public String labelId;
    public String address;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("join_limit")
    public String joinLimit;
    public Gender sex;
    public String summary;
    public String image;
    public double latitude;
    public double longitude;
    public String city;
    public TagLabel label;

    @Override
    protected boolean checkValid() {
        // Summary, image and sex are optional; a missing label fails here because getLabelName
        // turns null into an empty string.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(getLabelName())
                && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(startTime)
                && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(joinLimit);
    }

    /**
     * True as soon as one text field is non-empty or a sex is chosen; coordinates and city are not
     * checked.
     */
    public boolean hasAnyField() {
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(getLabelName())
                || !TextUtils.isEmpty(address)
                || !TextUtils.isEmpty(startTime)
                || !TextUtils.isEmpty(endTime)
                || !TextUtils.isEmpty(joinLimit)
                || !TextUtils.isEmpty(summary)
                || !TextUtils.isEmpty(image)
                || sex != null;
    }

    public void setLabel(TagLabel label) {
        this.label = label;
        labelId = label.id;
    }

    public String getLabelName(){
        return label == null ? "" : label.name;
    }

    /**
     * Position 0 means no restriction and clears sex; any other position shifts down by one, so
     * index 2 becomes Gender.fromId("1").
     */
    public void setSexIndex(int index) {
        if (index == 0)
            sex = null;
        else
            sex = Gender.fromId(Integer.toString(index - 1));
    }

    public String getSexName() {
        // With no sex chosen this returns the fixed "no restriction" label rather than null.
        return sex == null ? "不限" : sex.getName();
    }

    public void setLocation(LocationInfo locationInfo) {
        this.city = locationInfo.city;
        this.address = locationInfo.address;
        latitude = locationInfo.latitude;
        longitude = locationInfo.longitude;
    }
}
