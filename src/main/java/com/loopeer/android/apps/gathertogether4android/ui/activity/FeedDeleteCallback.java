/*
 * Completes a feed deletion started by FeedDeleteDialogListener. It refreshes the main feed list
 * if one exists, shows a toast and closes FeedDetailActivity with RESULT_OK.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class FeedDeleteCallback extends ApiCallback {
    final FeedDeleteDialogListener listener;

    FeedDeleteCallback(FeedDeleteDialogListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResult apiResult) {
        super.onResult(apiResult);
        // The feed fragment is a static field on MainActivity and can be null, in which case the
        // refresh is skipped.
        if(MainActivity.feedFragment != null) {
            MainActivity.feedFragment.onRefresh();
        }

        Toast.makeText(listener.activity, "删除成功", Toast.LENGTH_SHORT).show();
        // The result is set before finish so the caller receives RESULT_OK.
        this.listener.activity.setResult(Activity.RESULT_OK);
        this.listener.activity.finish();
    }
}
