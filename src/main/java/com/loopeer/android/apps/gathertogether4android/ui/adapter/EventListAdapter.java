/*
 * Shows Activity2 events in a RecyclerView, with each row inflated from the event item layout and
 * filled by EventItemViewHolder.bindEvent.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.EventItemViewHolder;

public class EventListAdapter extends ArrayListAdapter<Activity2> {

    public EventListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(Activity2 item, int position, RecyclerView.ViewHolder viewHolder) {
        // The cast holds because onCreateViewHolder only ever creates EventItemViewHolder
        // instances.
        EventItemViewHolder eventItemViewHolder = (EventItemViewHolder) viewHolder;
        eventItemViewHolder.bindEvent(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(viewType, parent, false);
        return new EventItemViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, and the layout resource id serves as that type, so
        // onCreateViewHolder can inflate it directly.
        return R.layout.list_item_event;
    }
}
