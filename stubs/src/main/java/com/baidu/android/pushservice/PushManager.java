// Stand-in for the Baidu push service: startWork binds this install (ids made once and kept) and tells the app's PushMessageReceiver; deliver hands it a message the way a notice tap does.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static Context appContext;

    public static void startWork(Context context, int loginType, String apiKey) {
        appContext = context.getApplicationContext();
        SharedPreferences ids = appContext.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
        if (!ids.contains("channel_id")) {
            ids.edit().putString("user_id", UUID.randomUUID().toString()).putString("channel_id", UUID.randomUUID().toString()).commit();
        }
        broadcast(new Intent().putExtra("user_id", ids.getString("user_id", null)).putExtra("channel_id", ids.getString("channel_id", null)));
    }

    /** Delivers a pushed message (JSON text) to the app's PushMessageReceiver as a tapped notice; false when startWork never ran. */
    public static boolean deliver(String content) {
        if (appContext == null) {
            return false;
        }
        broadcast(new Intent().putExtra("content", content));
        return true;
    }

    private static void broadcast(Intent intent) {
        appContext.sendBroadcast(intent.setAction(PushMessageReceiver.ACTION).setPackage(appContext.getPackageName()));
    }
}
