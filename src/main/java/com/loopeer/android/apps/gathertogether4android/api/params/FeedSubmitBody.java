/*
 * Request body for posting to the feed; checkValid needs both content and image, while the
 * activity link and the boxed Double coordinates may stay null.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FeedSubmitBody extends BaseRequestBody {
    public String content;
    public String image;
    @SerializedName("activity_id")
    public String activityId;
    @SerializedName("activity_name")
    public String activityName;
    public Double latitude;
    public Double longitude;

    @Override
    protected boolean checkValid() {
        return !TextUtils.isEmpty(content) && !TextUtils.isEmpty(image);
    }
}
