/*
 * After a comment is posted, reloads SimpleCommentActivity's list and resets the input so the next
 * entry starts empty.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.CommentAdapter;

class SimpleCommentSubmitCallback extends ApiCallback {
    final SimpleCommentActivity activity;

    SimpleCommentSubmitCallback(SimpleCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        activity.onRefresh();
        activity.mComment.setText(null);
        // Clearing replyAccountId and restoring the hint means the next comment is not a reply.
        ((CommentAdapter) activity.getRecyclerView().getAdapter()).replyAccountId = null;
        activity.mComment.setHint("输入留言");
    }
}
