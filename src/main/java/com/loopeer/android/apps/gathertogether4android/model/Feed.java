/*
 * Holds one feed post as Gson fills it, with its labels, embedded comments, author data and the
 * activity it refers to.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

import java.util.List;

public class Feed extends BaseModel {

    public String image;

    public String content;

    public List<String> label;

    public List<Comment> comments;

    @SerializedName("publish_time")
    public Long publishTime;

    /**
     * An int here, unlike the string sex codes in the other models.
     */
    public int sex;

    @SerializedName("like_id")
    public String likeId;

    @SerializedName("like_count")
    public String likeCount;

    @SerializedName("comment_count")
    public String commentCount;

    @SerializedName("activity_id")
    public String activityId;

    @SerializedName("activity_name")
    public String activityName;

    @SerializedName("account_id")
    public String accountId;

    @SerializedName("is_coach")
    public String isCoach;

    public String avatar;

    public String nickname;
}
