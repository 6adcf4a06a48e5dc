/*
 * Row holder for filter options; it shows the option string in its text view after the base holder
 * records the data and position.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.R;

class FilterOptionViewHolder extends SelectableAdapter<String>.SelectableViewHolder {
    final FilterOptionAdapter owner;

    FilterOptionViewHolder(FilterOptionAdapter adapter, View itemView) {
        // The base holder is an inner class, so it has to be created against the adapter instance.
        adapter.super(itemView);
        owner = adapter;
    }

    @Override
    public void bind(String data, int position) {
        super.bind(data, position);
        TextView textView = (TextView) itemView.findViewById(R.id.filter_option_text);
        textView.setText(data);
    }
}
