/*
 * Orders Indexable items by comparing their initial strings.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

import java.util.Comparator;

public class IndexableComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((Indexable) o1, (Indexable) o2);
    }

    public int compareItems(Indexable o1, Indexable o2) {
        // If either initial is null the result is -1, so the first argument sorts first.
        if (o1.getInitial() == null || o2.getInitial() == null) {
            return -1;
        }
        return o1.getInitial().compareTo(o2.getInitial());
    }
}
