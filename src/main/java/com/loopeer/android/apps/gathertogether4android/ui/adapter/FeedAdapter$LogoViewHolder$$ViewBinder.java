/*
 * Wires the banner holder's slider field to the view with id slider when a row is bound, and
 * clears that field on unbind so the holder drops its view reference.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;

public class FeedAdapter$LogoViewHolder$$ViewBinder<T extends FeedAdapter.LogoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout has no view with this id; castView then types the
        // result as the field's AutoLoopLayout.
        view = finder.findRequiredView(source, R.id.slider, "field 'mAutoLoopLayout'");
        target.mAutoLoopLayout = finder.castView(view, R.id.slider, "field 'mAutoLoopLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mAutoLoopLayout = null;
    }
}
