/*
 * Handles the buttons of the popup shown for the user's own comment. Cancel does nothing. Confirm
 * shows a progress indicator and sends a delete request for the holder's comment with the
 * signed-in user's id and token.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;

import com.ralmebex.ui.BaseActivity;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.ui.view.MenuPopup;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

class DeleteCommentMenuListener implements MenuPopup.OnMenuClickListener {
    final CommentAdapter.CommentViewHolder holder;

    DeleteCommentMenuListener(CommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onOkClick() {
        // The context is cast to BaseActivity for the progress call, so the adapter must be built
        // with such an activity.
        Context context = holder.adapter.getContext();
        ((BaseActivity) context).showProgress("");
        // The result goes to DeleteCommentCallback, which receives this listener and the context.
        ApiClient.getCommunityApi().deleteComment(AccountUtils.getUserId(), AccountUtils.getToken(), holder.comment.id, new DeleteCommentCallback(this, context, context));
    }

}
