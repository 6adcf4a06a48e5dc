// Stand-in for the Baidu push SDK's receiver base: PushManager's broadcasts arrive as onBind (this install's push ids) or onNotificationClicked (a tapped notice's content).
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        if (content != null) {
            onNotificationClicked(context, content);
        } else {
            onBind(context, intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"));
        }
    }

    public abstract void onBind(Context context, String userId, String channelId);

    public abstract void onNotificationClicked(Context context, String content);
}
