/*
 * Callback telling a view to scroll to the given x, y offset.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable;

public interface ScrollListener {
    void scrollToPosition(int x, int y);
}
