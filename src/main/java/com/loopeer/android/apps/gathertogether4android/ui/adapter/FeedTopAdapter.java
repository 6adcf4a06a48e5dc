/*
 * Comment list for a feed detail screen whose first row shows the feed itself. setItems prepends a
 * null placeholder, position 0 gets view type 10001 and a FeedTopViewHolder in detail mode, and
 * all other rows fall through to CommentAdapter. The feed arrives separately through setTopInfo,
 * which redraws only row 0.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.FeedTopViewHolder;

import java.util.ArrayList;

public class FeedTopAdapter extends CommentAdapter {

    private Feed topInfo;

    public FeedTopAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 10001) {
            View rootView = getInflater().inflate(R.layout.view_feed_top, parent, false);
            FeedTopViewHolder topViewHolder = new FeedTopViewHolder(rootView);
            topViewHolder.isDetailMode = true;
            return topViewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 10001 : super.getItemViewType(position);
    }

    public void setTopInfo(Feed info) {
        this.topInfo = info;
        notifyItemChanged(0);
    }

    @Override
    public void setItems(ArrayList<Comment> items) {
        ArrayList<Comment> newItems = new ArrayList<>();
        Comment topTag = null;
        // The null entry only reserves position 0 for the feed header; no comment is ever bound
        // there.
        newItems.add(topTag);
        newItems.addAll(items);

        super.setItems(newItems);
    }

    @Override
    public void bindItem(Comment item, int position, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FeedTopViewHolder) {
            // Until setTopInfo has been called the header row stays unbound, and its
            // notifyItemChanged(0) binds the row later.
            if (topInfo != null) {
                ((FeedTopViewHolder) viewHolder).bindFeed(topInfo);
            }
        } else {
            super.bindItem(item, position, viewHolder);
        }
    }
}
