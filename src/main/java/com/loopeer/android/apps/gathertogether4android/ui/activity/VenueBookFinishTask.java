/*
 * Runs after a booking is created: opens the booking detail screen for the given order and then
 * finishes the booking screen, so back navigation skips it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.model.Order;

class VenueBookFinishTask implements Runnable {
    final VenueBookActivity activity;
    final Order order;

    VenueBookFinishTask(VenueBookActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        ActivityLauncher.openVenueBookDetail(activity, order);
        activity.finish();
    }
}
