/*
 * Tests the settings screen's logout, a forced logout after the session ends elsewhere, and cache
 * clearing, each starting from a signed-in account. openSettings reaches the screen through the
 * home screen's toolbar icon. confirm presses OK on the newest dialog, and message reads a
 * dialog's body text. Each next screen is built by hand from the intent the previous screen
 * recorded, so every step checks that intent before the next screen exists.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {

    /** Opens the settings, clicks a row and returns the intent of the screen it opens. */
    static Intent openFromSettings(int row) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(row).performClick();
        // Idling lets the row's click handler run so that the started intent is recorded before it
        // is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Opens the settings as the user does: the settings icon on the home screen's me tab. */
    private static SettingActivity openSettings() throws InterruptedException {
        MainActivity home = accountTab();
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        // The settings icon is found by type rather than id: every ImageButton child of the
        // toolbar is clicked, and the assertion below checks that the resulting intent targets the
        // settings screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // The home screen staying open shows that settings was opened on top of home rather than
        // replacing it.
        assertFalse(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the platform id of an alert dialog's body text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks OK on the shown question. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click lets the work posted by the OK handler run before the caller's
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void logsOutAndOpensLogin() throws Exception {
        signIn();
        SettingActivity activity = openSettings();
        activity.findViewById(R.id.btn_logout).performClick();
        assertEquals(activity.getString(R.string.setting_logout_confirm), message((AlertDialog) ShadowDialog.getLatestDialog()));
        confirm();

        assertNull(AccountUtils.getUser());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // are checked: login starts in a fresh task with the old screens cleared.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void expiredSessionForcesLogoutAndLoginShowsWhy() throws Exception {
        UserProfile user = signIn();
        // the same account logs in on another device, which ends this session on the server
        call("POST", "/account/login", "{\"phone\":\"" + user.phone + "\",\"password\":\"secret1\"}");

        // The screen is built only so the app talks to the server with the ended session; the test
        // then waits for the logged-out state that follows.
        Robolectric.buildActivity(SettingActivity.class).setup();
        waitFor(() -> !AccountUtils.isLoggedIn());
        // The login start is recorded on the application rather than on the settings activity, so
        // the intent is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The dialog is checked right after building login from that intent, with no wait, so it
        // must be shown during setup.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(login.getString(R.string.login_conflict), message(alert));
    }

    @Test
    public void clearsTheCache() throws Exception {
        signIn();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.tmp");
        // Writes a file into the app's cache directory so that the clean action has something to
        // delete; the file's absence is checked at the end.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SeparateListItem row = (SeparateListItem) activity.findViewById(R.id.setting_clean_cache);
        // The size text is filled in after the screen opens, so the test waits for the row's
        // second text to be non-empty before reading it.
        waitFor(() -> row.getText2().length() > 0);
        assertNotEquals("0.00MB", row.getText2().getText().toString());

        row.performClick();
        confirm();
        // The toast marks the end of the clearing, after which the row's size text and the file
        // are checked.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.clean_success), ShadowToast.getTextOfLatestToast());
        assertEquals("0.00MB", row.getText2().getText().toString());
        assertFalse(cached.exists());
    }
}
