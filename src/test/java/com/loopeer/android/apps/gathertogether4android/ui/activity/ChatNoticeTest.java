/*
 * Checks chat notifications through the shadow of the notification manager. With only the main
 * screen open, an incoming message posts one notice whose ticker reads "sender: text". Its content
 * intent then opens a chat screen that shows the message. A second test calls the notifier
 * directly: a message from a user stored as disabled posts nothing, while a message from another
 * user posts one notice.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.easemob.applib.controller.HXSDKHelper;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.librarys.hxlib.draft.ChatDataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.util.Collections.singletonList;
import static org.robolectric.Shadows.shadowOf;

public class ChatNoticeTest extends AppTestBase {

    @Test
    public void messageWithNoChatOpenRaisesANoticeWhoseTapOpensTheChat() throws Exception {
        UserProfile me = signIn(), other = register(newPhone(), "secret1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowNotificationManager notices = shadowOf(manager);
        chatFrom(other, me, "are you coming?");
        // chat listeners left by earlier tests' apps notify at once; the main screen does after looking the sender up
        manager.cancelAll();
        waitFor(() -> notices.size() == 1);
        Notification notice = notices.getAllNotifications().get(0);
        assertEquals(other.username + ": are you coming?", notice.tickerText.toString());

        // Sending the pending intent records the launched activity on the application's shadow;
        // that intent then builds the chat screen.
        notice.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        assertTrue(shows(chat.get(), "are you coming?"));
        chat.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aMutedUsersMessageRaisesNoNotice() throws Exception {
        UserProfile me = signIn(), muted = register(newPhone(), "secret1"), other = register(newPhone(), "secret1");
        ShadowNotificationManager notices = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // The first sender is stored as muted before any message arrives; no screen is open, so
        // only the notifier decides.
        new ChatDataManager(RuntimeEnvironment.getApplication()).setDisabledUsers(singletonList(muted.username));
        HXSDKHelper.getInstance().getNotifier().onNewMsg(textMessage(muted, me, "hi"));
        // The counts go from zero to one: the muted message added nothing and the second sender's
        // message added exactly one notice.
        assertEquals(0, notices.size());
        HXSDKHelper.getInstance().getNotifier().onNewMsg(textMessage(other, me, "hi"));
        assertEquals(1, notices.size());
    }
}
