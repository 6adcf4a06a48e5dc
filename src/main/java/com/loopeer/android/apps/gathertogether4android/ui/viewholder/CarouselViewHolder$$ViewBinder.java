/*
 * Finds the required view with id slider in the source, casts it and stores it in the target's
 * mAutoLoopLayout; unbind clears that field.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class CarouselViewHolder$$ViewBinder<T extends CarouselViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The finder fails here if slider is absent, so the layout must contain it.
        view = finder.findRequiredView(source, R.id.slider, "field 'mAutoLoopLayout'");
        target.mAutoLoopLayout = finder.castView(view, R.id.slider, "field 'mAutoLoopLayout'");
    }

    @Override public void unbind(T target) {
        target.mAutoLoopLayout = null;
    }
}
