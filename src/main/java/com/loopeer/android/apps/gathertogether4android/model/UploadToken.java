/*
 * Wraps the upload token string from the up_token key.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

public class UploadToken extends BaseModel {

    @SerializedName("up_token")
    public String upToken;
}
