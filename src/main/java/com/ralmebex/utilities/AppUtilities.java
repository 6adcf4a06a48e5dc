/*
 * The constructor takes a Context but stores nothing and does no work.
 */
package com.ralmebex.utilities;

import android.content.Context;

public class AppUtilities {

    public AppUtilities(Context context) {
    }
}
