package com.loopeer.android.apps.gathertogether4android.utils;

/**
 * A home tab that MainActivity asks to reload its data.
 */
public interface Refreshable {

    void refresh();
}
