/*
 * Score list row. It is either the current-total row built by the constructor or a Gson-mapped
 * score entry with a count, type, time and account id.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.NotificationType;

public class ScoreItem extends BaseModel {
    public enum ScoreItemType {
        CURRENT_POINT_ITEM,
        NORMAL_ITEM
    }

    /**
     * Marks the item as the current-points row and stores the total; every other field stays null.
     */
    public ScoreItem(String current) {
        currentScore = current;
        this.itemType = ScoreItemType.CURRENT_POINT_ITEM;
    }

    public String currentScore;
    @SerializedName("score_count")
    public String scoreCount;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("score_type")
    public NotificationType scoreType;
    @SerializedName("score_time")
    public String scoreTime;
    public ScoreItemType itemType;
}
