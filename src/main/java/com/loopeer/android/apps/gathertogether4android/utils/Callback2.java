package com.loopeer.android.apps.gathertogether4android.utils;

/**
 * Signals completion without a result or an error value.
 */
public interface Callback2 {

    void onDone();
}
