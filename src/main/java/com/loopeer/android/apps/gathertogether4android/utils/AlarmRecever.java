/*
 * Handles an alarm broadcast carrying a serialized Activity2 under "extra_alarm_event". It posts a
 * notification that opens EventDetailActivity for that event and plays a default sound, while
 * holding a wake lock through WakeLockUtils. Broadcasts without that extra are ignored. The event
 * and context fields are filled in onReceive before showNotification reads them.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.ui.activity.EventDetailActivity;

public class AlarmRecever extends BroadcastReceiver {

    private Activity2 event;

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("AlarmRecever", "AlarmRecever");
        event = (Activity2) intent.getSerializableExtra("extra_alarm_event");
        if (event != null) {
            this.context = context;
            WakeLockUtils.acquire(context);
            showNotification();
            // Falls back from the alarm sound to the notification sound and then to the ringtone;
            // a null Ringtone is skipped.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            if (notification == null) {
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (notification == null) {
                    notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                }
            }
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            if (r != null) {
                r.play();
            }
            WakeLockUtils.release();
        }
    }

    private void showNotification() {

        String title = event.name;
        String content = event.summary;
        // The event id, passed through Integer.valueOf, is both the PendingIntent request code
        // and, below, the notification id, so each event has one notification that a later alarm
        // for it replaces; setAutoCancel removes it when tapped.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(
                PendingIntent.getActivity(context,
                        Integer.valueOf(event.id), new Intent(context, EventDetailActivity.class).putExtra("extra_id", event.id),
                        0));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(Integer.valueOf(event.id), nb.build());
    }
}
