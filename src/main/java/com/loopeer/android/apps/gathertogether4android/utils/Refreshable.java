package com.loopeer.android.apps.gathertogether4android.utils;

/**
 * A screen part that reloads its data on request.
 */
public interface Refreshable {
    void refresh();
}
