/*
 * Holds one activity listing as Gson fills it from snake_case JSON keys, and turns the raw fields
 * into text and URIs for display. Times are Unix seconds, image may hold several comma-separated
 * URLs, and sex and payWay are string codes. Ownership is decided by comparing accountId with the
 * logged-in user from AccountUtils, and an empty accountId marks a listing with no personal
 * publisher.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.EnrollStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.UpdateStatus;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Activity2 extends BaseModel {

    /**
     * One formatter shared by every instance; with Locale.CHINA the EE field prints the weekday in
     * Chinese, giving month/day, weekday, then 24-hour time.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("MM/dd EE HH:mm", Locale.CHINA);

    public String image;

    public String name;

    public String summary;

    public long fee;

    public String city;

    public String address;

    public double longitude;

    public double latitude;

    public String distance;

    public String sex;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("join_limit")
    public int joinLimit;

    @SerializedName("join_count")
    public int joinCount;

    @SerializedName("cancel_number")
    public int cancelNumber;

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("account_id")
    public String accountId;

    @SerializedName("label_image")
    public String labelImage;

    @SerializedName("update_status")
    public UpdateStatus updateStatus;

    @SerializedName("apply_status")
    public EnrollStatus enrollStatus = EnrollStatus.UNENROLLED;
    
    @SerializedName("pay_way")
    public String payWay;

    @SerializedName("label_id")
    public String label_id;

    @SerializedName("label_name")
    public String labelName;

    @SerializedName("is_coach")
    public String isCoach;

    public String avatar;

    public String nickname;

    @SerializedName("comment_count")
    public String commentCount;

    public AuditStatus status;

    public String getTimeRange() {
        // Times arrive in seconds and Date wants milliseconds, hence the times 1000; startTime 0
        // would print the epoch instant.
        return (DEFAULT_DATE_FORMAT.format(new Date(startTime * 1000))) + " — "
                + DEFAULT_DATE_FORMAT.format(new Date(endTime * 1000));
    }

    public String getJoinProgress() {
        // For example joinCount 3, joinLimit 10 and sex "1" give "3/10" plus the second
        // restriction label; any other sex leaves a trailing space.
        return String.format("%s/%s %s", joinCount, joinLimit, getSexLimitText());
    }

    public String getSexLimitText() {
        return "0".equals(sex) ? "仅限男生" : "1".equals(sex) ? "仅限女生" : "";
    }

    public boolean isOwner() {
        // Short-circuits so getUserId is only read once someone is logged in.
        return AccountUtils.isLoggedIn() && AccountUtils.getUserId().equals(accountId);
    }

    public Uri getImageUri() {
        // With image "a.jpg,b.jpg" only "a.jpg" is parsed; split limit 2 stops after the first
        // comma, and a null image falls back to labelImage.
        return UriUtil.parseUriOrNull(image != null ? image.split(",", 2)[0] : labelImage);
    }

    public Uri getAvatarUri() {
        // Listings with no accountId show the app launcher icon instead of an avatar.
        return !TextUtils.isEmpty(accountId) ? UriUtil.parseUriOrNull(avatar)
                : ResourceUtils.getUriFromResource(R.mipmap.ic_launcher);
    }

    public String getDisplayName() {
        return !TextUtils.isEmpty(accountId) ? nickname : "官方";
    }

    public boolean canCancel() {
        // True for 0 or 1 cancellations, false from 2 on.
        return cancelNumber < 2;
    }

    public boolean hasCancelledOnce() {
        return cancelNumber == 1;
    }

    public boolean isPayOnline() {
        return "0".equals(payWay);
    }

    public boolean isFull() {
        // A joinLimit of 0 makes this true even with no one joined.
        return joinCount >= joinLimit;
    }
}
