/*
 * Callback for list responses that first routes each parsed result to onDataLoaded or onDataFailed
 * by its body code, then lets ListenerCallback notify the listener, so subclass state is already
 * updated when the listener runs.
 */
package com.ralmebex.network;

import java.util.ArrayList;

import retrofit.client.Response;

public abstract class AbstractCallback<T>
        extends ListenerCallback<ArrayList<T>> {

    public AbstractCallback(Callbacks.ResponseListener<ArrayList<T>> listener) {
        super(listener);
    }

    @Override
    public void handleResponse(ApiResult<ArrayList<T>> result, Response response) {
        if (result.isSuccess()) {
            onDataLoaded(result);
        } else {
            onDataFailed(result);
        }
        super.handleResponse(result, response);
    }

    protected abstract void onDataLoaded(ApiResult<ArrayList<T>> requestResult);

    protected abstract void onDataFailed(ApiResult<ArrayList<T>> requestResult);
}
