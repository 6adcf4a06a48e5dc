package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.ui.activity.EventDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.FeedDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueDetailActivity;

/**
 * Kind of item a comment, carousel or detail link refers to; each opens in its own detail screen.
 * Codes "0" to "2" as in RelationType; toString gives the code.
 */
public enum EventType {
    @SerializedName("0")
    EVENT("0", EventDetailActivity.class),
    @SerializedName("1")
    FEED("1", FeedDetailActivity.class),
    @SerializedName("2")
    VENUE("2", VenueDetailActivity.class);

    private final String mValue;
    private final Class<?> activityClass;

    EventType(String value, Class<?> activityClass) {
        mValue = value;
        this.activityClass = activityClass;
    }

    @Override
    public String toString() {
        return mValue;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }
}
