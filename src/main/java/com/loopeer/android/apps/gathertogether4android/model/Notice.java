/*
 * Holds one notification, typed by NoticeType, that may point at another object through
 * relationType and relationId. hasRelation decides whether that pointer is usable. Both enum
 * fields come from string codes through their @SerializedName values.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.NoticeType;
import com.loopeer.android.apps.gathertogether4android.model.enums.RelationType;

public class Notice extends BaseModel {

    public String image;

    public String content;

    public String title;

    @SerializedName("publish_time")
    public String publishTime;

    @SerializedName("notice_type")
    public NoticeType noticeType;

    @SerializedName("relation_type")
    public RelationType relationType;

    @SerializedName("relation_id")
    public String relationId;

    @SerializedName("is_read")
    public String isRead;

    @SerializedName("relation_account_id")
    public String relationAccountId;

    public String nickname;

    public String avatar;

    public String accountId;

    public boolean hasRelation() {
        // "0" and empty both mean no target: null, "" and "0" return false, while "42" returns
        // true.
        return !TextUtils.isEmpty(relationId) && !"0".equals(relationId);
    }
}
