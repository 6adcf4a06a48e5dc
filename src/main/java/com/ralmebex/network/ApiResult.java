/*
 * Generic response envelope that Gson fills from the code, message, paging and data keys of a
 * body; the unannotated HTTP fields are set afterwards by the callbacks from the Retrofit
 * Response.
 */
package com.ralmebex.network;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

import java.io.Serializable;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

public class ApiResult<T> extends BaseModel implements Serializable {

    /**
     * mCode 为 0 表示请求成功
     */
    @SerializedName("code")
    public int mCode;

    @SerializedName("message")
    public String mMsg;

    @SerializedName("page")
    public long mPage;

    @SerializedName("page_size")
    public long mPageSize;

    @SerializedName("total_size")
    public long mTotalSize;

    @SerializedName("data")
    public T mData;

    Response mResponse;
    int mStatus;
    String mReason;

    List<Header> mHeaders;

    /**
     * Only the body code decides success; the HTTP status is not checked here.
     */
    public boolean isSuccess() {
        return mCode == 0;
    }
}
