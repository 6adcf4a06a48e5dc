/*
 * Sends each click that the debouncing base class lets through to the target venue header holder's
 * onClick, passing the view that was clicked.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VenueTopCallClickListener extends DebouncingOnClickListener {
    final VenueTopViewHolder$$ViewBinder binder;
    final VenueTopViewHolder target;

    VenueTopCallClickListener(VenueTopViewHolder$$ViewBinder binder, VenueTopViewHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
