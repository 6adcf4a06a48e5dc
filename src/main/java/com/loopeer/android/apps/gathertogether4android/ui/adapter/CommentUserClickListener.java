/*
 * Opens the profile screen of a comment's author when the name is tapped, and does nothing for the
 * signed-in user's own comments.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.model.Comment;

class CommentUserClickListener implements View.OnClickListener {
    final CommentAdapter.CommentViewHolder holder;
    final Comment comment;

    CommentUserClickListener(CommentAdapter.CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The check reads the holder's current comment, and the target id comes from the comment
        // captured at bind.
        if (!holder.adapter.isOwnComment(holder.comment)) {
            ActivityLauncher.openAccountOther(holder.adapter.getContext(), comment.accountId);
        }
    }
}
