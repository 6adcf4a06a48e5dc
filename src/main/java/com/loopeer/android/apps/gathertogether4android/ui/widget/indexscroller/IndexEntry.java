/*
 * Pairs a list position with the label shown for it in an index.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

public class IndexEntry {
    public int position;
    public String label;

    public IndexEntry() {}
    public IndexEntry(int position, String label) {
        this.position = position;
        this.label = label;
    }
}
