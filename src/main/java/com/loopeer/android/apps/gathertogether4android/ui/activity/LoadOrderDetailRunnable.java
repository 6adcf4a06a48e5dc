package com.loopeer.android.apps.gathertogether4android.ui.activity;

/**
 * Fetches the order when run; pollOrder posts it to the UI thread.
 */
class LoadOrderDetailRunnable implements Runnable {
    final CardOrderDetailActivity activity;

    LoadOrderDetailRunnable(CardOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadOrderDetail();
    }
}
