// Stand-in for the Baidu push service: startWork registers the starting activity; deliver hands it a message the way a notice tap does.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static Context appContext;
    private static Class<? extends Context> receiver;

    public static void startWork(Context context, int loginType, String apiKey) {
        appContext = context.getApplicationContext();
        receiver = context.getClass();
    }

    /** Delivers a pushed message (JSON text) to the registered activity as its "extra_push_centent" extra; false when startWork never ran. */
    public static boolean deliver(String content) {
        if (receiver == null) {
            return false;
        }
        appContext.startActivity(new Intent(appContext, receiver).putExtra("extra_push_centent", content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        return true;
    }
}
