/*
 * Extends the base venue binder. It first binds the shared venue fields, then attaches a
 * VenueItemClickListener, built from this binder and the holder, to the venue_container view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueItemViewHolder$$ViewBinder<T extends VenueItemViewHolder> extends VenueViewHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Only a click is wired here and no field is set, so unbind has nothing to clear beyond
        // the base fields.
        view = finder.findRequiredView(source, R.id.venue_container, "method 'onClick'");
        view.setOnClickListener(
          new VenueItemClickListener(this, target)
        );
    }

    @Override public void unbind(T target) {
        super.unbind(target);
    }
}
