/*
 * Orders strings alphabetically without regard to case, so "apple" sorts before "Banana" and "A"
 * equals "a".
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import java.util.Comparator;

class VenueBookTimeNameComparator implements Comparator<String> {
    final VenueBookTimeActivity activity;

    VenueBookTimeNameComparator(VenueBookTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareToIgnoreCase(rhs);
    }
}
