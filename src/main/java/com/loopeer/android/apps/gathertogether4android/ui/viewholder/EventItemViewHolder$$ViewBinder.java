/*
 * Extends the event row binding. The parent first binds every shared event field and the author
 * listener. Then the required event_container view gets a click listener built from this binder
 * and the target. unbind only defers to the parent, since nothing is stored here.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class EventItemViewHolder$$ViewBinder<T extends EventItemViewHolder> extends EventViewHolder$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.event_container, "method 'onClick'");
        view.setOnClickListener(new EventItemClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
