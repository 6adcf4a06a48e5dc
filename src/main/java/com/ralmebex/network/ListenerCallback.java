/*
 * Retrofit callback that forwards each ApiResult outcome to a swappable ResponseListener, copying
 * the raw Response, status, reason and headers into the result before dispatch.
 */
package com.ralmebex.network;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ListenerCallback<T> implements Callback<ApiResult<T>> {

    @Override
    public void success(ApiResult<T> o, Response response) {
        handleResponse(o, response);
    }

    protected Callbacks.ResponseListener<T> listener;

    public ListenerCallback(Callbacks.ResponseListener<T> listener) {
        this.listener = listener;
    }

    public void setListener(Callbacks.ResponseListener<T> listener) {
        this.listener = listener;
    }

    /**
     * After clearing, responses and failures are dropped silently, including the copying of HTTP
     * details into the result.
     */
    public void clearListener() {
        this.listener = null;
    }

    public void handleResponse(ApiResult<T> result, Response mResponse) {
        if (listener != null) {
            result.mResponse = mResponse;
            result.mStatus = mResponse.getStatus();
            result.mReason = mResponse.getReason();
            result.mHeaders = mResponse.getHeaders();
            if (result.isSuccess()) {
                // onData is offered only when the listener opts in through shouldCacheData and the
                // body carried data.
                if (listener.shouldCacheData() && result.mData != null) {
                    listener.onData(result.mData);
                }
                listener.onResult(result);
            } else {
                listener.onResultError(result);
            }
            listener.onFinish();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (listener != null) {
            // Connection-level failures go to onNetworkError; every other Retrofit error kind,
            // such as HTTP or conversion errors, goes to onError.
            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                listener.onNetworkError();
            } else {
                listener.onError(error);
            }
            listener.onFinish();
        }
    }
}
