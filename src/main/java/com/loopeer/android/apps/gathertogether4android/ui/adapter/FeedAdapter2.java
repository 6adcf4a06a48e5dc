/*
 * RecyclerView adapter that shows Feed items in one row layout, creating a FeedViewHolder for each
 * row and passing each item to its bindFeed method.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.FeedViewHolder;

public class FeedAdapter2 extends ArrayListAdapter<Feed> {

    public FeedAdapter2(Context context) {
        super(context);
    }

    @Override
    public void bindItem(Feed item, int position, RecyclerView.ViewHolder viewHolder) {
        ((FeedViewHolder) viewHolder).bindFeed(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is ignored and every row inflates the same layout, which is what makes the
        // FeedViewHolder cast in bindItem hold.
        View view = getInflater().inflate(R.layout.list_item_feed, viewGroup, false);
        return new FeedViewHolder(view);
    }

}
