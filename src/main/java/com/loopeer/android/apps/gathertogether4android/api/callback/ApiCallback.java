/*
 * Extends the shared network callback so every API outcome gets app-level handling after the base
 * class has run. Server errors become a toast or, for code 401, a logout that reopens the login
 * screen. Transport and connectivity failures become toasts. Each path ends by hiding the owning
 * screen's progress indicator when a context was supplied.
 */
package com.loopeer.android.apps.gathertogether4android.api.callback;

import android.content.Context;

import com.ralmebex.network.ApiResult;
import com.ralmebex.network.BaseCallback;
import com.ralmebex.ui.BaseActivity;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;

import retrofit.RetrofitError;

/**
 * Adds app-wide handling on top of BaseCallback: error toasts, logout on a 401, and hiding
 * the screen's progress indicator.
 */
public class ApiCallback<T> extends BaseCallback<T> {
    /**
     * Optional screen whose progress indicator is hidden; when set it must be a BaseActivity,
     * because every handler casts it.
     */
    private Context context;

    /**
     * Built without a screen, the callbacks still show toasts or log out, but they hide no
     * progress indicator.
     */
    public ApiCallback() {
    }

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(ApiResult<T> result) {
        super.onResult(result);
        if (context != null)
            ((BaseActivity) context).dismissProgress();
    }

    @Override
    public void onResultError(ApiResult<T> result) {
        super.onResultError(result);
        // A 401 logs the user out through the application context with the "is_conflict" flag
        // instead of showing the server message.
        if (result.mCode == 401)
            ActivityLauncher.logoutAndOpenLogin(GatherTogetherApp.getAppContext(), "is_conflict");
        else
            GatherTogetherApp.showToast(result.mMsg);
        if (context != null)
            ((BaseActivity) context).dismissProgress();
    }

    @Override
    public void onError(RetrofitError error) {
        super.onError(error);
        GatherTogetherApp.showToast(error.getMessage());
        if (context != null) {
            ((BaseActivity) context).dismissProgress();
        }
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
        GatherTogetherApp.showToast("网络连接错误，请检查网络");
        if (context != null)
            ((BaseActivity) context).dismissProgress();
    }
}
