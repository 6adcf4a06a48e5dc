/*
 * Request body for changing an existing activity's place and times. Validity needs address, start
 * time and end time; setLocation fills city, address and both coordinates from one LocationInfo so
 * they stay in step.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.model.LocationInfo;

public class ActivityUpdateBody extends BaseRequestBody {
    @SerializedName("activity_id")
    public String activityId;
    public String address;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    public double latitude;
    public double longitude;
    public String city;

    @Override
    protected boolean checkValid() {
        // The activity id is not checked, so a body with no id still passes.
        return !TextUtils.isEmpty(address) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime);
    }

    public void setLocation(LocationInfo locationInfo) {
        this.city = locationInfo.city;
        this.address = locationInfo.address;
        latitude = locationInfo.latitude;
        longitude = locationInfo.longitude;
    }
}
