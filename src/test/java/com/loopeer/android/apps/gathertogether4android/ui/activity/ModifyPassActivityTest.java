/*
 * Tests the change-password screen, opened with the settings row intent, for an account signed in
 * with "secret1". Valid input enables the confirm button, and a successful change finishes the
 * screen and lets the new password log in on the server. Mismatched new passwords are refused with
 * a toast, and the old password keeps working.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.widget.EditText;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyPassActivityTest extends AppTestBase {

    /**
     * Builds the screen and types all three fields but does not tap confirm, so callers can check
     * the button's state first.
     */
    private static ModifyPassActivity typePasswords(String old, String pass, String confirm) {
        ModifyPassActivity activity = Robolectric.buildActivity(ModifyPassActivity.class, SettingActivityTest.openFromSettings(R.id.setting_modify_pass)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_oldpass)).setText(old);
        ((EditText) activity.findViewById(R.id.edit_newpass)).setText(pass);
        ((EditText) activity.findViewById(R.id.edit_newpass_confirm)).setText(confirm);
        return activity;
    }

    @Test
    public void changesPassword() throws Exception {
        UserProfile user = signIn();
        ModifyPassActivity activity = typePasswords("secret1", "newpass1", "newpass1");
        // "newpass1" (eight characters) typed twice enables the button. Below, "short" (five
        // characters) leaves it disabled.
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(activity::isFinishing);

        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // A reply containing code 0 for the new password shows that the change reached the server.
        assertTrue(call("POST", "/account/login", "{\"phone\":\"" + user.phone + "\",\"password\":\"newpass1\"}").contains("\"code\":0"));
    }

    @Test
    public void refusesShortAndDifferingNewPasswords() throws Exception {
        UserProfile user = signIn();
        assertFalse(typePasswords("secret1", "short", "short").findViewById(R.id.btn_confirm).isEnabled());

        // The two new passwords differ only in their last character, so only the match check can
        // refuse them.
        ModifyPassActivity activity = typePasswords("secret1", "newpass1", "newpass2");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("你两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Idles the main looper, so any finish posted by the click would already have run before
        // isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // A login with the old password still succeeding shows that the server's password was not
        // changed.
        assertTrue(call("POST", "/account/login", "{\"phone\":\"" + user.phone + "\",\"password\":\"secret1\"}").contains("\"code\":0"));
    }
}
