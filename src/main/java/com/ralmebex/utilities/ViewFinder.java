/*
 * Looks up a view by id in an activity, giving null when no view has it.
 */
package com.ralmebex.utilities;

import android.app.Activity;
import android.view.View;

public class ViewFinder {

    public static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
