/*
 * RecyclerView adapter base whose rows bind themselves: each holder is cast to ItemViewHolder and
 * given the item at its position.
 */
package com.ralmebex.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Base adapter that delegates binding of each item to its {@link ItemViewHolder}.
 */
public abstract class BindingAdapter<T> extends RecyclerView.Adapter   {

    private List<T> items;

    public static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; subclasses override it to fill their row.
         */
        public void bind(T item, int position) {

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Every holder from onCreateViewHolder must be an ItemViewHolder, or this cast fails.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        bindItem(holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind(getItem(position), position);
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list itself, not a copy, so later edits to it are seen by getItem and
        // getItemCount; null gives a count of 0.
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
