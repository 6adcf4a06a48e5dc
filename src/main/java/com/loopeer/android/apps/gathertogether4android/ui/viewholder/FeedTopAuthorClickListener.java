/*
 * Passes each click that the debouncing base class lets through to the target feed holder's common
 * click handler, along with the clicked view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedTopAuthorClickListener extends DebouncingOnClickListener {
    final FeedTopViewHolder$$ViewBinder binder;
    final FeedTopViewHolder target;

    FeedTopAuthorClickListener(FeedTopViewHolder$$ViewBinder binder, FeedTopViewHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onCommonClick(view);
    }
}
