package com.ralmebex.utilities;

import android.content.Context;

public class AppUtilities {

    private final Context context;

    public AppUtilities(Context context) {
        this.context = context;
    }
}
