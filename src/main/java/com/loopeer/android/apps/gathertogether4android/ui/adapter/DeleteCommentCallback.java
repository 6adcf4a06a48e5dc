/*
 * Handles the server reply to a comment-delete request. The base ApiCallback processes the result
 * first. Then this class shows a toast confirming the deletion and asks the hosting
 * SimpleCommentActivity to refresh its list.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.widget.Toast;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.ui.activity.SimpleCommentActivity;

class DeleteCommentCallback extends ApiCallback {

    /**
     * Used for the toast and cast to SimpleCommentActivity in onResult, so it must be that
     * activity or the cast throws ClassCastException.
     */
    final Context context;
    final DeleteCommentMenuListener owner;

    /**
     * apiContext is passed only to ApiCallback; context is kept separately for the UI reactions.
     */
    DeleteCommentCallback(DeleteCommentMenuListener owner, Context apiContext, Context context) {
        super(apiContext);

        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResult(ApiResult apiResult) {
        // apiResult itself is not inspected here; the toast and refresh follow whatever the base
        // handling does.
        super.onResult(apiResult);

        Toast.makeText(context, "删除评论成功", Toast.LENGTH_SHORT).show();
        ((SimpleCommentActivity) context).onRefresh();
    }
}
