/*
 * Click handler for one carousel image. On tap it launches the activity detail for the item's
 * relationId, using the tapped view's Context and the listener held by the binder's holder.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;

/**
 * Opens the detail of the tapped carousel item, of the carousel holder's event type.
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
        // binder.holder.listener is read when the tap happens, not when this listener is built, so
        // the holder's current listener is the one passed on.
        ActivityLauncher.openActivityDetail(view.getContext(), binder.holder.listener, item.relationId);
    }
}
