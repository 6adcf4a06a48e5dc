/*
 * Schedules and cancels a wake-up broadcast to AlarmRecever that fires two hours before an
 * activity starts, with the activity attached as an extra. Scheduling and cancelling both build
 * their PendingIntent through one helper, so a cancel matches the earlier alarm by request code
 * and target.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.loopeer.android.apps.gathertogether4android.model.Activity2;

public class AlarmScheduler {

    public static void scheduleReminder(Context context, Activity2 activity) {
        // startTime is in seconds, so it is scaled to milliseconds before it is compared with the
        // clock.
        final long eventTimeInMillis = activity.startTime * 1000L;
        final long currentTimeInMillis = System.currentTimeMillis();
        final long twoHoursInMillis = 1000 * 60 * 60 * 2;

        // 活动开始时间与当前时间相差不足2小时的时候，不进行提醒预约
        if (eventTimeInMillis - currentTimeInMillis < twoHoursInMillis) {
            return;
        }

        PendingIntent pendingIntent = buildPendingIntent(context, activity);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        // Example: a start at 10:00 with the clock at 07:00 leaves three hours, so the alarm fires
        // at 08:00. At 08:30 only 1.5 hours remain and the method returns earlier, scheduling
        // nothing.
        final long triggerAtMillis = eventTimeInMillis - twoHoursInMillis;
        // setExact is used from KITKAT on, since the platform may deliver set inexactly from that
        // level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    public static void cancelReminder(Context context, Activity2 activity) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildPendingIntent(context, activity);

        alarmManager.cancel(pendingIntent);
    }

    private static PendingIntent buildPendingIntent(Context context, Activity2 activity2) {
        Intent intent = new Intent(context, AlarmRecever.class);
        intent.putExtra("extra_alarm_event", activity2);
        // The activity's id is the request code, which keeps alarms for different activities
        // apart.
        return PendingIntent.getBroadcast(context, Integer.valueOf(activity2.id), intent, 0);
    }
}
