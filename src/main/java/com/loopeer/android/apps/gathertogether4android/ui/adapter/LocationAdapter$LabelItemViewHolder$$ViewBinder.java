/*
 * Binds the header row's single text view with id text to the holder's mText, failing if the
 * layout lacks it, and nulls the field again on unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class LocationAdapter$LabelItemViewHolder$$ViewBinder<T extends LocationAdapter.LabelItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
    }

    @Override
    public void unbind(T target) {
        target.mText = null;
    }
}
