/*
 * ButterKnife binder for FilterViewHolder. bind finds the filter_options and empty_text views
 * under the source and stores them in the holder's fields, and unbind clears the same two fields.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class FilterViewHolder$$ViewBinder<T extends FilterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.filter_options, "field 'mFilterOptions'");
        target.mFilterOptions = finder.castView(view, R.id.filter_options, "field 'mFilterOptions'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
        target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    }

    @Override public void unbind(T target) {
        target.mFilterOptions = null;
        target.mEmptyText = null;
    }
}
