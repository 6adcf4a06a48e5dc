package com.ralmebex.utilities;

import android.app.Activity;
import android.view.View;

/**
 * Typed findViewById: the result is cast to the type the caller assigns it to.
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T as(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static View findById(View parent, int id) {
        return parent.findViewById(id);
    }

    public static <T extends View> T findView(View parent, int id) {
        return as(parent, id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
