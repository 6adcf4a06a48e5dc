/*
 * Shows a venue list topped by two fixed header rows: a looping banner at position 0 and a filter
 * bar at position 1. setItems prepends two placeholder Venue objects so list positions line up
 * with these rows, getItemViewType picks the row kind by position, and onCreateViewHolder builds
 * the matching holder. Banners and filter options live in fields that the header holders read when
 * bound, and each setter refreshes only the header row it feeds.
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
import com.ralmebex.utilities.CollectionUtils;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.FilterViewHolder;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.VenueItemViewHolder;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;

import java.util.ArrayList;
import java.util.List;

public class VenueAdapter extends ArrayListAdapter<Venue> {

    /**
     * Reused backing list: cleared and refilled by every setItems call, then handed to the
     * superclass.
     */
    private ArrayList<Venue> venues;
    private boolean filterEnabled;
    @StringRes
    private int filterHintRes;
    private SelectableAdapter.OnItemClickListener filterListener;
    private List<RelatedItem> banners;
    private List<String> filterOptions;

    public VenueAdapter(Context context, SelectableAdapter.OnItemClickListener listener) {
        super(context);
        filterListener = listener;
        venues = new ArrayList<>();
    }

    /**
     * Only stores the values; they reach the filter row the next time it is bound, since nothing
     * is notified here.
     */
    public void setFilter(boolean enabled, @StringRes int hintRes) {
        filterEnabled = enabled;
        filterHintRes = hintRes;
    }

    public void setBanners(List<RelatedItem> items) {
        banners = items;
        // Position 0 is always the banner row, so only that row is rebound.
        notifyItemChanged(0);
    }

    public void setFilterOptions(List<String> options) {
        filterOptions = options;
        notifyItemChanged(1);
    }

    @Override
    public void setItems(ArrayList<Venue> items) {
        venues.clear();
        // Two empty Venue placeholders fill positions 0 and 1; for three items the list becomes
        // five entries and venues start at position 2.
        venues.add(new Venue());
        venues.add(new Venue());
        venues.addAll(items);
        super.setItems(venues);
    }

    @Override
    public void bindItem(Venue item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof LogoViewHolder) {
            ((LogoViewHolder) holder).bindBanners();
        } else if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).setOptions(filterOptions);
            // A count of 2 matches a list holding only the two placeholders from setItems, so the
            // filter state is shown only when no venue rows follow.
            if (getItemCount() == 2) {
                ((FilterViewHolder) holder).showState(filterEnabled, filterHintRes);
            }
        } else if (holder instanceof VenueItemViewHolder) {
            ((VenueItemViewHolder) holder).bindVenue(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater();
        // The cases mirror getItemViewType: 10001 for position 0, the filter layout id for
        // position 1, and any other type yields a venue row.
        switch (viewType) {
            // banner header
            case 10001:
                View headerView = inflater.inflate(R.layout.view_auto_loop, parent, false);
                return new LogoViewHolder(headerView);
            case R.layout.view_filter_options:
                View filterView = inflater.inflate(R.layout.view_filter_options, parent, false);
                return new FilterViewHolder(filterView, filterListener);
            default:
                View venueView = inflater.inflate(R.layout.list_item_venue, parent, false);
                return new VenueItemViewHolder(venueView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind depends on position alone, not on the placeholder Venue objects stored
        // there.
        switch (position) {
            case 0:
                return 10001;
            case 1:
                return R.layout.view_filter_options;
            default:
                return R.layout.list_item_venue;
        }
    }

    /**
     * Inner class, so bindBanners reads the enclosing adapter's current banners field.
     */
    class LogoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.slider)
        AutoLoopLayout mAutoLoopLayout;

        LogoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAutoLoopLayout.setILoopAdapter(new LogoViewFactory(this, VenueAdapter.this));
        }

        public void bindBanners() {
            mAutoLoopLayout.setData(banners);
            // The slider is hidden when CollectionUtils.isEmpty reports the banner list empty, and
            // shown otherwise.
            mAutoLoopLayout.setVisibility(CollectionUtils.isEmpty(banners) ? View.GONE : View.VISIBLE);
        }
    }
}
