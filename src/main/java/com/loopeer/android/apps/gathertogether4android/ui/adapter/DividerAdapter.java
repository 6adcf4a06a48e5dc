/*
 * Base for RecyclerView lists whose first row is always a divider. replaceItems puts a header item
 * from createHeaderItem in front of the real items, position 0 reports view type 100001, and that
 * type gets a DividerView sized by getDividerMargin and colored by getDividerColor. Subclasses
 * create and bind only the other rows, so their positions are shifted by one.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.DividerView;

import java.util.ArrayList;

public abstract class DividerAdapter<T> extends ArrayListAdapter<T> {

    public DividerAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(T item, int position, RecyclerView.ViewHolder viewHolder) {
        // Position 0 holds the header placeholder, so only later rows reach the subclass; for
        // example, the first real item arrives at position 1.
        if (0 != position) bindItemViewHolder(item, position, viewHolder);
    }

    public abstract void bindItemViewHolder(T item, int position, RecyclerView.ViewHolder viewHolder);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100001) {
            DividerView dividerView = new DividerView(getContext(), getDividerMargin(), getDividerColor());
            return new DividerViewHolder(dividerView);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType);

    /**
     * Returns a color resource id rather than a resolved color; subclasses can override it.
     */
    public int getDividerColor() {
        return android.R.color.white;
    }

    public int getDividerMargin() {
        return GatherTogetherApp.getResources2().getDimensionPixelSize(R.dimen.list_vertical_margin);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 100001 : super.getItemViewType(position);
    }

    @Override
    public void replaceItems(ArrayList<T> items) {
        ArrayList<T> itemsWithHeader = new ArrayList<>();
        // The header goes first so that it lines up with the divider view type at position 0;
        // without it, bindItem would skip the first real item.
        itemsWithHeader.add(createHeaderItem());
        itemsWithHeader.addAll(items);
        super.replaceItems(itemsWithHeader);
    }

    public abstract T createHeaderItem();

    static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

}
