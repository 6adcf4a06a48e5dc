/*
 * Renders a list of items into a plain ViewGroup by inflating one child view per item and keeping
 * those views for reuse. setItems stores the list and calls refreshViews. refreshViews empties the
 * container, then calls getView for each index, passing the cached view at that index when there
 * is one, and adds the result back. getView inflates through the subclass's getLayoutId and
 * createViewHolder only when it gets no view, keeps the holder in the view's tag, and binds the
 * item on every call.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> {
    protected ViewGroup container;
    /**
     * Views inflated so far, in inflation order; refreshViews takes index i as the view for item
     * i, and the list does not shrink when the item list gets shorter.
     */
    protected List<View> itemViews;
    private List<T> items;

    public BaseListAdapter(@NonNull ViewGroup container) {
        this.container = container;
        itemViews = new ArrayList<>();
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // The layout is chosen only here, so a reused view keeps the layout it was first inflated
        // with.
        if (convertView == null) {
            int layoutId = getLayoutId(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
            itemViews.add(convertView);
        } else
            holder = (BaseViewHolder) convertView.getTag();
        holder.bind(getItem(position), position);
        return convertView;
    }

    @LayoutRes
    public abstract int getLayoutId(int position);

    public abstract BaseViewHolder<T> createViewHolder(View v);

    public void setItems(List<T> items) {
        // Keeps the caller's list itself, so later changes to it show on the next refresh.
        this.items = items;
        refreshViews();
    }

    public void refreshViews() {
        container.removeAllViews();
        for (int i = 0; i < getItemCount(); i++) {
            View convertView = i < itemViews.size() ? itemViews.get(i) : null;
            View view = getView(i, convertView, container);
            container.addView(view, i);
        }
    }

    public void refreshItem(int position) {
        // Rebinds the existing child in place without re-adding it, so position must be within the
        // container's children.
        getView(position, container.getChildAt(position), container);
    }

    public static class BaseViewHolder<T> {
        public final View itemView;
        private T data;
        /**
         * Stays -1 until the first bind.
         */
        private int position = -1;

        public BaseViewHolder(View v) {
            itemView = v;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public T getData() {
            return data;
        }

        public int getPosition() {
            return position;
        }

        public void bind(T data, int position) {
            this.data = data;
            this.position = position;
        }
    }
}
