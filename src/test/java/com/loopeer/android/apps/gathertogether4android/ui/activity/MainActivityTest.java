/*
 * Tests the home screen and the work it starts on creation. This covers the tabs and back key, a
 * chat login from elsewhere, the version check with its download, city detection from a location
 * fix, push registration, and taps on push notices. The location client, chat manager and push
 * manager are driven through static hooks shared across tests. The version test restores the
 * server's version code and clears the fix in a finally block, so that tests which follow see the
 * defaults.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.chat.EMChatManager;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.ui.fragment.EventFragment;
import com.loopeer.android.apps.gathertogether4android.ui.fragment.FeedFragment;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * Builds a location fix at one fixed coordinate. The given city name is passed for two fields
     * and also used to derive an address line; only the city name matters to the checks.
     */
    private static BDLocation fixIn(String city) {
        return new BDLocation(31.23, 121.47, city, city, "中心区", city + "中心路1号");
    }

    /**
     * Reads a dialog's body text through the platform message view id.
     */
    private static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void homeShowsTabsOpensPublishAndGoesBackOnBack() throws Exception {
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Every one of the five tab labels must appear somewhere in the home view.
        for (int tab : new int[]{R.string.tab_event, R.string.tab_public, R.string.tab_share, R.string.tab_account, R.string.tab_venue})
            assertTrue(shows(home, home.getString(tab)));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab_event") instanceof EventFragment);
        home.mTabHost.setCurrentTab(2);
        // Idling the main looper lets the tab's fragment transaction commit before the fragment is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab_share") instanceof FeedFragment);

        // Selecting tab 1 does not switch content: it starts the publish screen, and the current
        // tab stays at 2.
        home.mTabHost.setCurrentTab(1);
        assertEquals(PublishActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, home.mTabHost.getCurrentTab());

        // Back on the home screen moves the task to the background instead of finishing the
        // activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void chatLoginElsewhereEndsTheSessionOnTheLoginScreen() throws Exception {
        UserProfile me = signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The chat login runs in the background after setup, so the conflict is raised only once
        // the chat manager reports this user.
        waitFor(() -> me.username.equals(EMChatManager.getInstance().getCurrentUser()));

        // Reports the same chat user as logged in elsewhere. This must sign the app out and start
        // the login screen from the application context.
        EMChatManager.loginElsewhere(me.username);

        assertFalse(AccountUtils.isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from that started intent, and it then shows the conflict
        // message in a dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(login.getString(R.string.login_conflict), message(latestDialog()));
    }

    @Test
    public void newerServerVersionOffersTheUpdateAndQueuesItsDownload() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // A fix in the default city avoids the city-switch dialog, so the latest dialog is the
        // update offer.
        LocationClient.setFix(fixIn(app.getString(R.string.default_view_city)));
        // Raises the server's version code to 46 so an update is offered. The finally block puts
        // back 45.
        server.data.getAsJsonObject("version").addProperty("version_code", 46);
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> latestDialog() != null);
            assertEquals(home.getString(R.string.update_now), ((android.support.v7.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);

            DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
            // Confirming the update must queue exactly one request with the download manager.
            assertEquals(1, shadowOf(dm).getRequestCount());
            String url = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
            assertTrue(url.endsWith("/app.apk"));
            // Fetches the queued URL directly to check that the server answers 200 with the APK
            // content type.
            HttpURLConnection download = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, download.getResponseCode());
            assertEquals("application/vnd.android.package-archive", download.getContentType());
        } finally {
            server.data.getAsJsonObject("version").addProperty("version_code", 45);
            LocationClient.setFix(null);
        }
    }

    @Test
    public void fixInAnotherCityOffersTheSwitchAndNoFixShowsTheMessage() throws Exception {
        signIn();
        // A fix in another city makes the home screen ask whether to switch to that city.
        // Confirming stores it as the location city in preferences.
        LocationClient.setFix(fixIn("上海市"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("是否切换到上海市？", message(latestDialog()));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("上海市", PrefsUtils.getLocationCity(home));

        // With no fix at all, a new home screen shows the no-location message instead.
        LocationClient.setFix(null);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(home.getString(R.string.empty_location_get_gps), message(latestDialog()));
    }

    @Test
    public void pushNoticeOpensItsNoticeScreenAndPushIdIsRegistered() throws Exception {
        UserProfile user = signIn();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The push id is read straight after setup, so it must be stored by then. The wait ends
        // once the server holds the same id for this user.
        String pushUserId = app.getSharedPreferences("pushservice", Context.MODE_PRIVATE).getString("user_id", null);
        waitFor(() -> pushUserId.equals(server.pushId(user.id)));

        // Pairs each notice type code, 0 to 3, with the list screen a tap on it must reach.
        String[][] notices = {{"0", NotifCommentActivity.class.getName()}, {"1", NotifLikeActivity.class.getName()},
                {"2", NotifEventActivity.class.getName()}, {"3", NotifSystemActivity.class.getName()}};
        for (String[] n : notices) {
            assertTrue(PushManager.deliver("{\"notice_type\":\"" + n[0] + "\",\"title\":\"通知\"}"));
            // Each delivered notice must be accepted. Idling the looper then lets its tap intent,
            // which reopens the home screen, be started.
            ShadowLooper.idleMainLooper();
            Intent tapped = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
            // Feeding the tap intent to the running home screen as a new intent must start the
            // matching notice list.
            controller.newIntent(tapped);
            assertEquals(n[1], shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
