package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.ui.activity.SimpleCommentActivity;

/**
 * Tap on comment text. Your own comment opens the delete menu. Any other comment, where the adapter
 * allows replies, sets replyAccountId and a reply hint.
 */
class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter.CommentViewHolder holder;
    final Comment comment;

    CommentReplyClickListener(CommentAdapter.CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.isOwnComment(holder.comment)) {
            holder.showMenu();
        } else if (holder.adapter.canReply()) {
            // The adapter's context must be a SimpleCommentActivity, or the casts below throw.
            holder.adapter.replyAccountId = comment.accountId;
            ((SimpleCommentActivity) holder.adapter.getContext()).mComment.setHint(holder.adapter.getContext().getResources().getString(R.string.comment_reply, comment.nickname + " :"));
            ((SimpleCommentActivity) holder.adapter.getContext()).hideKeyboard();
        }
    }
}
