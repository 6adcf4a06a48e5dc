/*
 * Checks that enrolling in event 1 through the enrol form schedules an RTC_WAKEUP alarm two hours
 * before the event starts. Firing the alarm must post a notification titled with the event name,
 * whose tap opens the event's detail screen. A second test checks that once the form has finished
 * and been destroyed, the latest dialog is no longer showing. Both tests fetch the event detail
 * over the API with the user's id and token. They convert it to the model and pass it to the form
 * as an extra.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EventReminderTest extends AppTestBase {

    @Test
    public void enrolmentSetsAReminderTwoHoursAheadWhoseNoticeOpensTheEvent() throws Exception {
        UserProfile user = signIn();
        Application app = RuntimeEnvironment.getApplication();
        JsonObject detail = new Gson().fromJson(call("GET", "/activity/detail?activity_id=1&account_id=" + user.id + "&token=" + user.token, null), JsonObject.class);
        // The data object of the response is turned into the same model the form receives in its
        // intent.
        Activity2 event = new Gson().fromJson(detail.get("data"), Activity2.class);

        EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class,
                new Intent(app, EnrollActivity.class).putExtra("extra_enroll_activity", event)).setup().get();
        ((EditText) enroll.findViewById(R.id.edit_enroll_phone)).setText(user.phone);
        enroll.findViewById(R.id.btn_enroll_submit).performClick();
        waitFor(enroll::isFinishing);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // startTime is in seconds and the alarm time in milliseconds, two hours earlier; startTime
        // 1,000,000 gives 1,000,000,000 − 7,200,000 = 992,800,000 ms.
        assertEquals(event.startTime * 1000L - 2 * 3600 * 1000L, alarm.getTriggerAtMs());

        // Sending the alarm's pending intent plays the part of the alarm going off; idling then
        // lets the posted work create the notification.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(event.name, shadowOf(notice).getContentTitle());
        // getSavedIntent gives the intent the notification's pending intent was made from, without
        // launching it.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(EventDetailActivity.class.getName(), tap.getComponent().getClassName());
        // The event id travels as the string extra "1".
        assertEquals("1", tap.getStringExtra("extra_id"));
    }

    @Test
    public void finishedEnrolmentLeavesNoProgressShowing() throws Exception {
        UserProfile user = signIn();
        Application app = RuntimeEnvironment.getApplication();
        JsonObject detail = new Gson().fromJson(call("GET", "/activity/detail?activity_id=1&account_id=" + user.id + "&token=" + user.token, null), JsonObject.class);
        ActivityController<EnrollActivity> controller = Robolectric.buildActivity(EnrollActivity.class,
                new Intent(app, EnrollActivity.class).putExtra("extra_enroll_activity", new Gson().fromJson(detail.get("data"), Activity2.class))).setup();
        EnrollActivity enroll = controller.get();
        ((EditText) enroll.findViewById(R.id.edit_enroll_phone)).setText(user.phone);
        enroll.findViewById(R.id.btn_enroll_submit).performClick();
        waitFor(enroll::isFinishing);
        // The form is paused, stopped and destroyed after finishing; the dialog recorded last must
        // then not be showing.
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
