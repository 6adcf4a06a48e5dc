package com.ralmebex.network;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A Callback of ApiResult<T>, so Retrofit parses the body as the ApiResult of the callback's type.
 */
public class BaseCallback<T> extends Callbacks.EmptyListener<T> implements Callback<ApiResult<T>> {

    @Override
    public void success(ApiResult<T> o, Response response) {
        handleResponse((ApiResult) o, response);
    }

    /**
     * isSuccess depends only on the body code. HTTP details are copied in first, and onFinish runs
     * after either branch. onData comes before onResult, as in ListenerCallback.
     */
    public void handleResponse(ApiResult<T> result, Response mResponse) {
        result.mResponse = mResponse;
        result.mStatus = mResponse.getStatus();
        result.mReason = mResponse.getReason();
        result.mHeaders = mResponse.getHeaders();
        if (result.isSuccess()) {
            if (shouldCacheData() && result.mData != null) {
                onData(result.mData);
            }
            onResult(result);
        } else {
            onResultError(result);
        }
        onFinish();
    }

    @Override
    public void failure(RetrofitError error) {
        // Only NETWORK errors go to onNetworkError. HTTP, conversion and unexpected errors all go
        // to onError.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            onNetworkError();
        } else {
            onError(error);
        }
        onFinish();
    }
}
