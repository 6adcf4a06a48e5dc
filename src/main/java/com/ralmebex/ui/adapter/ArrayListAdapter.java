/*
 * RecyclerView adapter base that keeps its own copy of the items and passes each row to bindItem
 * with its item and position. Subclasses create the view holders and do the binding.
 */
package com.ralmebex.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;

/**
 * Base adapter, implements list manipulation methods.
 */
public abstract class ArrayListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Owned list that is only cleared and refilled, never reassigned.
     */
    private ArrayList<T> items;

    public ArrayListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<T>();
    }

    public void setItems(ArrayList<T> items) {
        replaceItems(items);
        notifyDataSetChanged();
    }

    public void replaceItems(ArrayList<T> items) {
        // Copies the elements instead of keeping the caller's list, so later additions or removals
        // there leave the adapter unchanged; null leaves the adapter empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public abstract void bindItem(T item, int position, RecyclerView.ViewHolder viewHolder);

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem(getItem(position), position, viewHolder);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
