/*
 * Gson-mapped link item with a sort value, an image and a typed relation to another entity.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;

public class RelatedItem extends BaseModel {

    public String sort;
    public String image;
    @SerializedName("relation_type")
    public EventType relationType;
    @SerializedName("relation_id")
    public String relationId;

    /**
     * True only when relationId is non-empty and not "0". A null value, "" and "0" all mean no
     * relation.
     */
    public boolean hasRelation() {
        return !TextUtils.isEmpty(relationId) && !"0".equals(relationId);
    }
}
