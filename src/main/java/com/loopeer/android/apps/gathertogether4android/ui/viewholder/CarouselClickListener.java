package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;

/**
 * Opens the feed for the tapped carousel item, passing on the carousel holder's listener.
 */
class CarouselClickListener implements View.OnClickListener {

    final CarouselItemBinder binder;
    final View view;
    final RelatedItem item;

    CarouselClickListener(CarouselItemBinder binder, View view, RelatedItem item) {
        this.binder = binder;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads the context from the captured view, which is the view this listener was set on.
        ActivityLauncher.openFeed(view.getContext(), binder.holder.listener, item.relationId);
    }
}
