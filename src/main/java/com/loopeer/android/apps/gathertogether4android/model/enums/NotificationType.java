/*
 * Notification kinds with numeric string ids. Gson reads each constant from its SerializedName
 * value, which equals its id, so a JSON value "3" becomes SEND_COMMENT.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

public enum NotificationType {
    @SerializedName("0")
    SIGN_UP("0","注册"),
    @SerializedName("1")
    COMPLETE_INFO("1","完善资料"),
    @SerializedName("2")
    SEND_SHARE("2","发布分享"),
    @SerializedName("3")
    SEND_COMMENT("3","评论"),
    @SerializedName("4")
    PUSH_ACTIVITY("4","发布活动"),
    @SerializedName("5")
    JOIN_ACTIVITY("5","参与活动"),
    @SerializedName("6")
    THIRD_SHARE("6","第三方分享"),
    @SerializedName("7")
    CONSUME_SCORE("7","消费"),
    @SerializedName("8")
    DELETE_SHARE("8","删除分享"),
    @SerializedName("9")
    DELETE_COMMENT("9","删除评论"),
    @SerializedName("10")
    CANCEL_EVENT("10","取消活动"),
    @SerializedName("11")
    CANCEL_ENROLL("11","取消报名"),
    @SerializedName("12")
    EVENT_CANCELED("12","报名被取消"),
    @SerializedName("13")
    RETURN_FEE("13","退款");

    private final String id;
    private final String name;

    private NotificationType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the id rather than the label, so string concatenation or formatting yields values
     * like "3"; the display label comes from getName.
     */
    @Override
    public String toString() {
        return id;
    }
}
