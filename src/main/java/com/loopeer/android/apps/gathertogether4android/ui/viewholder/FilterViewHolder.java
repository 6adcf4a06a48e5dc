/*
 * Row that shows either a set of filter option labels or a state message. The constructor binds
 * the views and builds a FilterOptionAdapter over the options layout with the caller's click
 * listener. setOptions shows the labels and hides the message, while showState shows the message
 * and toggles the options layout.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.FilterOptionAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.SelectableAdapter;

import java.util.List;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    private FilterOptionAdapter optionsAdapter;

    @Bind(R.id.filter_options)
    LinearLayout mFilterOptions;

    @Bind(R.id.empty_text)
    TextView mEmptyText;

    public FilterViewHolder(View itemView, SelectableAdapter.OnItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Must come after ButterKnife.bind, because mFilterOptions is null until binding has run.
        optionsAdapter = new FilterOptionAdapter(mFilterOptions, false);
        optionsAdapter.setItemClickListener(listener);
    }

    public void setOptions(List<String> labels) {
        mFilterOptions.setVisibility(View.VISIBLE);
        mEmptyText.setVisibility(View.GONE);
        optionsAdapter.setItems(labels);
    }

    public void showState(boolean showLoading, @StringRes int stateStringRes) {
        // With showLoading true the options layout stays visible next to the message; with false
        // it is hidden.
        mFilterOptions.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        mEmptyText.setVisibility(View.VISIBLE);
        // A resource id of 0 means no message was given, so the loading string is shown instead.
        // For example, showState(true, 0) shows the options together with the loading text.
        mEmptyText.setText(stateStringRes == 0 ? R.string.loading : stateStringRes);
    }
}
