/*
 * Exercises the login screen with accounts registered on the server. A correct phone and password
 * stores the user and starts the home screen. An empty password, or a wrong one, leaves no user
 * and starts nothing. Each attempt builds a new activity through typeAndLogin, so the fields
 * always start empty.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    /**
     * Builds and shows a new login screen, types both fields and taps login. Any network result
     * arrives after this returns, so callers wait for it themselves using the returned activity.
     */
    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void logsInAndOpensHome() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");

        LoginActivity activity = typeAndLogin(phone, "secret1");
        // Login completes in the background, so the check waits until the account utility reports
        // a signed-in user.
        waitFor(() -> AccountUtils.isLoggedIn());

        assertEquals(phone, AccountUtils.getUser().phone);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");

        LoginActivity activity = typeAndLogin(phone, "");
        // The empty password is refused with no wait, so the invalid-input toast must already be
        // the latest one.
        assertEquals(activity.getString(R.string.login_invalid), ShadowToast.getTextOfLatestToast());

        // Clears the recorded toast, so the wait below ends only on a toast raised by the
        // wrong-password attempt.
        ShadowToast.reset();
        activity = typeAndLogin(phone, "wrong12");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(AccountUtils.getUser());
        // After the failure toast, no user is stored and no screen has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
