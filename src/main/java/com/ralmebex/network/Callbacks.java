/*
 * Listener contract driven by ListenerCallback, plus a no-op implementation to extend. Per
 * response, onData runs first when shouldCacheData is true and data is non-null, then onResult, or
 * onResultError instead; failures call onNetworkError or onError; onFinish closes every path.
 */
package com.ralmebex.network;

import retrofit.RetrofitError;

public class Callbacks {

    public interface ResponseListener<T> {
        void onResult(ApiResult<T> result);

        void onData(T data);

        void onError(RetrofitError error);

        void onFinish();

        void onResultError(ApiResult<T> result);

        void onNetworkError();

        boolean shouldCacheData();
    }

    public static class EmptyListener<T> implements ResponseListener<T> {

        @Override
        public void onResult(ApiResult<T> result) {

        }

        @Override
        public void onResultError(ApiResult<T> result) {

        }

        @Override
        public void onError(RetrofitError error) {

        }

        @Override
        public void onNetworkError() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public boolean shouldCacheData() {
            return false;
        }

        @Override
        public void onData(T data) {

        }
    }
}
