/*
 * Opens the feed detail screen, expecting a result, when a comment list's "more" control is
 * clicked. The feed id is read from the holder at click time, so it follows whatever feed the
 * holder shows then.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.ui.view.CommentListView;

class FeedCommentListener implements CommentListView.OnMoreClickListener {
    final FeedViewHolder holder;

    FeedCommentListener(FeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onMoreClick() {
        ActivityLauncher.openFeedDetailForResult(holder.viewContext,holder.feed.id);
    }
}
