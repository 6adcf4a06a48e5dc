/*
 * Report on a feed item: a report type is always required, and when it is "其它" a free-text reason
 * must be given too, so "其它" with an empty reason fails.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FeedReportBody extends BaseRequestBody {
    @SerializedName("feed_id")
    public String feedId;
    @SerializedName("content")
    public String content; //选择的举报的类型
    @SerializedName("reason")
    public String reason; //自定以举报类型

    @Override
    protected boolean checkValid() {
        return !TextUtils.isEmpty(content) && (!content.equals("其它") || !TextUtils.isEmpty(reason));
    }
}
