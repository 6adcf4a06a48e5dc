/*
 * Gson-mapped user account and profile. It holds the login phone and token, display data, counts,
 * unread-notice markers, chat login credentials and booking flags. Counts and flags are kept as
 * the strings the JSON delivers. hasUnreadNotice combines the four notice fields with the chat
 * SDK's unread message count.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;

public class UserProfile extends BaseModel {
    public String phone;
    public String token;

    public String nickname;

    public Gender sex;
    public String address;
    public String avatar;

    public String summary;
    public String distance;
    public String longitude;
    public String latitude;
    public String label;
    public String age;
    public String scores;
    @SerializedName("activity_notice")
    public String activityNotice;
    @SerializedName("comment_notice")
    public String commentNotice;
    @SerializedName("fans_count")
    public String fansCount;
    @SerializedName("feed_count")
    public String feedCount;
    @SerializedName("is_coach")
    public String isCoach;
    @SerializedName("follow_count")
    public String followCount;
    @SerializedName("is_follow")
    public String isFollow;
    @SerializedName("join_activity_count")
    public String joinActivityCount;
    @SerializedName("like_notice")
    public String likeNotice;
    @SerializedName("publish_activity_count")
    public String publishActivityCount;
    @SerializedName("system_notice")
    public String systemNotice;
    @SerializedName("book_count")
    public String bookCount;

    public String username;
    // im account
    @SerializedName("im_password")
    public String password;
    @SerializedName("is_update")
    public String isUpdate;
    @SerializedName("union_id")
    public String unionId;
    /**
     * Starts as "0", and keeps that value when the JSON has no venue_book key.
     */
    @SerializedName("venue_book")
    public String venueBook = "0";

    /**
     * A notice field counts as unread whenever it is non-null and non-empty, so the text "0" also
     * counts. EMChatManager is queried last, and only when all four notice fields are empty.
     */
    public boolean hasUnreadNotice() {
        return !TextUtils.isEmpty(commentNotice)
                || !TextUtils.isEmpty(likeNotice)
                || !TextUtils.isEmpty(activityNotice)
                || !TextUtils.isEmpty(systemNotice)
                || EMChatManager.getInstance().getUnreadMsgsCount() > 0;
    }

}
