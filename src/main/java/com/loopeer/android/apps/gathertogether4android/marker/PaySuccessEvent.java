package com.loopeer.android.apps.gathertogether4android.marker;

/**
 * A Blank posted once an event's enrollment is paid, carrying the event and order ids; the lists
 * that subscribe to Blank reload on it.
 */
public class PaySuccessEvent implements Blank {
    public final String activityId;
    public final String orderId;

    public PaySuccessEvent(String activityId, String orderId) {
        this.activityId = activityId;
        this.orderId = orderId;
    }
}
