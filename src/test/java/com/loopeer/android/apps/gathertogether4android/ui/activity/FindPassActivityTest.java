/*
 * Runs the forgotten-password flow on the register screen, opened from the login screen's
 * find-password link. It proves the reset worked by logging in against the server with the new
 * password. Sending the captcha and typing reuse helpers from RegisterActivityTest.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FindPassActivityTest extends AppTestBase {

    @Test
    public void resetsForgottenPasswordWithSmsCaptcha() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");

        RegisterActivity activity = RegisterActivityTest.open(R.id.text_login_find_pass);
        RegisterActivityTest.sendCaptcha(activity, phone);
        // The captcha is read back from the server for this phone number, so the typed value is
        // whatever the server actually issued.
        RegisterActivityTest.type(activity, R.id.edit_register_captcha, server.lastCaptcha(phone));
        RegisterActivityTest.type(activity, R.id.edit_register_password, "newpass1");
        activity.findViewById(R.id.btn_register).performClick();
        waitFor(activity::isFinishing);

        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // A reply containing code 0 is treated as a successful login, so the new password is in
        // force.
        assertTrue(call("POST", "/account/login", "{\"phone\":\"" + phone + "\",\"password\":\"newpass1\"}").contains("\"code\":0"));
    }
}
