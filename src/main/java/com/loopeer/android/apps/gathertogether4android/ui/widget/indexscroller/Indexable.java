/*
 * Exposes the initial string by which list items are grouped into index sections.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

public interface Indexable {
    String getInitial();
}
