// Stand-in for the Easemob helper layer's HXNotifier: raises the new-message notification.
package com.easemob.applib.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.chat.EMMessage;

import java.util.HashSet;
import java.util.Set;

public class HXNotifier {
    private static final int NOTIFY_ID = 341;
    private Context context;
    private HXNotificationInfoProvider provider;
    private final Set<String> fromUsers = new HashSet<>();
    private int messageCount;

    public interface HXNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(HXNotificationInfoProvider provider) {
        this.provider = provider;
    }

    /** Forgets the messages counted so far (after logout). */
    public synchronized void reset() {
        fromUsers.clear();
        messageCount = 0;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }

    /** Shows one notification for all new messages; the provider's texts, icon and intent win. */
    public synchronized void onNewMsg(EMMessage message) {
        fromUsers.add(message.getFrom());
        messageCount++;
        // Unlike the Easemob helper's HXNotifier, which skips the info provider when none is set,
        // this stub calls the provider without a null check, so setNotificationInfoProvider must
        // be given a provider before onNewMsg runs.
        String ticker = provider.getDisplayedText(message);
        if (ticker == null) ticker = getNick(message);
        String title = provider.getTitle(message);
        if (title == null) title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String text = provider.getLatestText(message, fromUsers.size(), messageCount);
        if (text == null) text = fromUsers.size() + "个联系人发来" + messageCount + "条消息";
        int icon = provider.getSmallIcon(message);
        if (icon == 0) icon = context.getApplicationInfo().icon;
        if (icon == 0) icon = android.R.drawable.stat_notify_chat;
        Intent intent = provider.getLaunchIntent(message);
        if (intent == null) intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("chat", title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "chat");
        } else {
            builder = new Notification.Builder(context);
        }
        manager.notify(NOTIFY_ID, builder.setSmallIcon(icon).setTicker(ticker).setContentTitle(title)
                .setContentText(text).setContentIntent(pending).setAutoCancel(true).build());
        viberateAndPlayTone(message);
    }

    /** Vibrator and ringtone are devices: the stand-in neither vibrates nor plays a tone. */
    public void viberateAndPlayTone(EMMessage message) {
    }

    public String getNick(EMMessage message) {
        return message.getFrom();
    }
}
