/*
 * Gson-mapped user comment: text, optional image, a star rating and the author's avatar, nickname
 * and coach flag. It also holds a commentType enum and the venue, feed and activity ids it
 * references. star, isCoach and publishTime stay as strings, and commentNickName is bound to the
 * key commented_nickname.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;

public class Comment extends BaseModel {

    public String content;
    public String image;
    public String star;
    @SerializedName("venue_id")
    public String venueId;
    public String avatar;
    public String nickname;
    @SerializedName("is_coach")
    public String isCoach;
    @SerializedName("comment_type")
    public EventType commentType;
    @SerializedName("publish_time")
    public String publishTime;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("feed_id")
    public String feedId;
    @SerializedName("activity_id")
    public String activityId;
    @SerializedName("commented_nickname")
    public String commentNickName;
}
