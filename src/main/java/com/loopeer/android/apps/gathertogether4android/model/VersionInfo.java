/*
 * Gson-mapped version record: an integer version_code plus message, description and url strings.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

public class VersionInfo extends BaseModel {
    @SerializedName("version_code")
    public int versionCode;

    public String message;

    public String description;

    public String url;

}
