/*
 * Single-field Gson body that maps the JSON key content to a string.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;

public class ContentBody {

    @SerializedName("content")
    public String content;
}
