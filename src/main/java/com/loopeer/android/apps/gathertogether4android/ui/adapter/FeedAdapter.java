/*
 * Builds a mixed RecyclerView list: an optional banner slider row, one row per event, a
 * filter-options row, and then the feed rows. setBanners, setEvents and setItems each copy their
 * input and call rebuildItems. rebuildItems puts a null placeholder for every non-feed row ahead
 * of the feeds and refreshes the list. getItemViewType works out each row's kind from hasBanner
 * and the event count alone, and onCreateViewHolder and bindItem dispatch on that kind, so all
 * three must agree with the placeholder layout.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.EventItemViewHolder;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.FeedViewHolder;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.FilterViewHolder;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends ArrayListAdapter<Feed> {
    /**
     * These custom view types sit beside layout resource ids, which getItemViewType also returns
     * as types, so they must not equal any of those ids.
     */
    private static final int VIEW_TYPE_BANNER = 10001;
    private static final int VIEW_TYPE_FILTER = 10002;

    private boolean hasBanner;
    private boolean filterEnabled;
    private int filterHintRes;

    /**
     * Backing list handed to the base adapter: placeholders first, then feeds.
     */
    private List<Feed> items2 = new ArrayList<>();
    private List<RelatedItem> banners = new ArrayList<>();
    private List<String> filterTags = new ArrayList<>();
    private List<Activity2> events = new ArrayList<>();
    private List<Feed> feeds = new ArrayList<>();
    private SelectableAdapter.OnItemClickListener filterListener;

    public FeedAdapter(Context context, SelectableAdapter.OnItemClickListener listener) {
        super(context);
        this.filterListener = listener;
    }

    /**
     * Only copies the tags and refreshes nothing, so new tags appear when the filter row is next
     * bound.
     */
    public void setFilterTags(List<String> tags) {
        filterTags.clear();
        filterTags.addAll(tags);
    }

    public void setBanners(List<RelatedItem> items, boolean hasBanner) {
        banners.clear();
        banners.addAll(items);

        this.hasBanner = hasBanner;

        rebuildItems();
    }

    public void setEvents(List<Activity2> result) {
        events.clear();
        events.addAll(result);

        rebuildItems();
    }

    @Override
    public void setItems(ArrayList<Feed> items) {
        feeds.clear();
        feeds.addAll(items);

        rebuildItems();
    }

    /**
     * Example: with a banner and two events, items2 becomes four nulls followed by the feeds. The
     * banner is at 0, the events at 1 and 2 and the filter at 3, which matches getItemViewType.
     * The filter placeholder is added even when there is no banner and no event.
     */
    private void rebuildItems() {
        items2.clear();

        if (hasBanner) items2.add(null);
        if (events.size() != 0)
            for (Activity2 event : events) items2.add(null); // 预留位置

        items2.add(null);
        items2.addAll(feeds);

        replaceItems((ArrayList<Feed>) items2);
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(Feed item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof LogoViewHolder) {
            ((LogoViewHolder) holder).bindBanners();
        }

        if (holder instanceof FeedViewHolder) {
            ((FeedViewHolder) holder).bindFeed(item);
        }

        // Events start at 1 when the banner holds position 0, so the position is shifted back by
        // one to index events.
        if (holder instanceof EventItemViewHolder) {
            ((EventItemViewHolder) holder).bindEvent(hasBanner ? events.get(position - 1) : events.get(position));
        }

        if (holder instanceof FilterViewHolder) {
            FilterViewHolder holder1 = (FilterViewHolder) holder;
            holder1.setOptions(filterTags);
            // With no feeds, the filter placeholder is the last, null entry, and only then are the
            // enabled state and hint shown.
            if (getItem(getItemCount() - 1) == null) {
                holder1.showState(filterEnabled, filterHintRes);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = getInflater();
        View view;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                view = inflater.inflate(R.layout.view_auto_loop, parent, false);
                vh = new LogoViewHolder(view);
                break;
            case VIEW_TYPE_FILTER:
                view = inflater.inflate(R.layout.view_filter_options, parent, false);
                vh = new FilterViewHolder(view, filterListener);
                break;
            case R.layout.list_item_event:
                view = inflater.inflate(R.layout.list_item_event, parent, false);
                vh = new EventItemViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.list_item_feed, parent, false);
                vh = new FeedViewHolder(view);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to the event layout. Example without a banner and with three events: 0 to 2 are
        // events, 3 is the filter, and 4 onward are feeds. With a banner every boundary moves up
        // by one.
        int type = R.layout.list_item_event;
        if (hasBanner) {
            if (position == 0) {
                type = VIEW_TYPE_BANNER;
            } else if (position > events.size()) {
                type = (position == events.size() + 1) ? VIEW_TYPE_FILTER : R.layout.list_item_feed;
            }
        } else {
            if (position >= events.size())
                type = position == events.size() ? VIEW_TYPE_FILTER : R.layout.list_item_feed;
        }
        return type;
    }

    /**
     * Clears the two flags without rebuilding; items2 is rebuilt on the next setBanners, setEvents
     * or setItems call.
     */
    public void resetFilter() {
        this.hasBanner = false;
        this.filterEnabled = false;
    }

    /**
     * Stored for bindItem, which applies it to the filter row only when no feed follows that row,
     * so call this before the row is bound or rebound.
     */
    public void setFilterState(boolean enabled, @StringRes int res) {
        this.filterEnabled = enabled;
        this.filterHintRes = res;
    }

    class LogoViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.slider)
        AutoLoopLayout mAutoLoopLayout;

        /**
         * The slider's loop adapter is set once per holder here, while the banner data is supplied
         * on each bind.
         */
        LogoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            mAutoLoopLayout.setILoopAdapter(new FeedLogoViewFactory(this, FeedAdapter.this));
        }

        public void bindBanners() {
            // An empty banner list leaves the slider with whatever data it already had.
            if (banners != null && banners.size() != 0) {
                mAutoLoopLayout.setData(banners);
            }
        }


    }

}
