package com.loopeer.android.apps.gathertogether4android.api2;

import retrofit.RequestInterceptor;

/**
 * Interceptor of every request. The signed-in account's id and token already travel in each call's
 * own account_id/token params or request body (BaseRequestBody, AccountToken), and calls without
 * them need no account, so it adds nothing.
 */
public class AuthInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
    }
}
