/*
 * A full feed item: the parent's header display plus a comment list that is refilled on every
 * bind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.Bind;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.ui.view.CommentListView;

public class FeedViewHolder extends FeedTopViewHolder {

    @Bind(R.id.comment_list_view)
    CommentListView mCommentListView;
    /**
     * Holds the same item view context the parent stores in context.
     */
    Context viewContext;

    public FeedViewHolder(View itemView) {
        super(itemView);
        viewContext = itemView.getContext();
    }

    @Override
    public void bindFeed(Feed feed2) {
        // The parent sets the header views and the stored feed first. The comment list then gets
        // this feed's comments and a new listener built from this holder on every bind.
        super.bindFeed(feed2);
        mCommentListView.setComments(feed2.comments);
        mCommentListView.setOnclickListener(new FeedCommentListener(this));
    }
}
