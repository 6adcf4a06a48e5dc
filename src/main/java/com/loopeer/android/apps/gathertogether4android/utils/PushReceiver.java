/*
 * Handles callbacks from the push service: on binding it registers the device's push ids for the
 * signed-in account, and on a tapped notification it opens MainActivity with the notice's content.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;

/**
 * Registers this install's push ids with the server, and opens the home screen with a tapped
 * notice's content.
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, String userId, String channelId) {
        // Sends the push user and channel ids together with the stored account id and token.
        ApiClient.getMainApi().registerPushId(userId, channelId, AccountUtils.getUserId(), AccountUtils.getToken(), new ApiCallback<Object>());
    }

    @Override
    public void onNotificationClicked(Context context, String content) {
        // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // one.
        context.startActivity(new Intent(context, MainActivity.class).putExtra("extra_push_centent", content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
