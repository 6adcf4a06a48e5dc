/*
 * Event list adapter that puts two header rows above the events: a banner carousel at position 0
 * and a filter bar at position 1. replaceItems inserts two null placeholders before the events so
 * positions line up. getItemViewType gives those positions the header layouts and leaves the rest
 * to the parent adapter. bindItem passes the stored banners and filter options to the header
 * holders, and each setter notifies only its own header row.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.CarouselViewHolder;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.FilterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends EventListAdapter {
    /**
     * Listener passed to the filter bar's holder when that holder is created.
     */
    private SelectableAdapter.OnItemClickListener filterType;

    private List<RelatedItem> banners;
    private List<String> filterOptions;
    private int filterTitleRes;
    private boolean filterSingleChoice;

    public HomeAdapter(Context context, SelectableAdapter.OnItemClickListener type) {
        super(context);
        this.filterType = type;
    }

    public void setBanners(List<RelatedItem> banners) {
        this.banners = banners;
        // Redraws only the carousel row at position 0.
        notifyItemChanged(0);
    }

    public void setFilterOptions(List<String> options) {
        filterOptions = options;
        notifyItemChanged(1);
    }

    /**
     * Sends no notification; the new style shows on the next bind of the filter row.
     */
    public void setFilterStyle(boolean singleChoice, @StringRes int titleRes) {
        filterSingleChoice = singleChoice;
        filterTitleRes = titleRes;
    }

    @Override
    public void replaceItems(ArrayList<Activity2> items) {
        // Example: three events become a list of five, with the events at positions 2 to 4.
        ArrayList<Activity2> date = new ArrayList<>();
        date.add(null);//用于放置自动滚动条
        date.add(null);//占位
        date.addAll(items);
        super.replaceItems(date);
    }

    @Override
    public void bindItem(Activity2 item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof CarouselViewHolder) {
            ((CarouselViewHolder) holder).setBanners(banners);
        } else if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            filterViewHolder.setOptions(filterOptions);
            // A count of 2 means only the two placeholders and no events, so the filter state and
            // its title are shown only then.
            if (getItemCount() == 2) {
                filterViewHolder.showState(filterSingleChoice, filterTitleRes);
            }
        } else {
            super.bindItem(item, position, holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are layout ids here, so the type is inflated directly as the header row's
        // layout.
        View v = getInflater().inflate(viewType, parent, false);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.view_auto_loop:
                viewHolder = new CarouselViewHolder(v, EventType.EVENT);
                break;
            case R.layout.view_filter_options:
                viewHolder = new FilterViewHolder(v, filterType);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Positions 0 and 1 are always headers, whatever item is stored there.
        switch (position) {
            case 0:
                viewType = R.layout.view_auto_loop;
                break;
            case 1:
                viewType = R.layout.view_filter_options;
                break;
            default:
                viewType = super.getItemViewType(position);
                break;
        }
        return viewType;
    }
}
