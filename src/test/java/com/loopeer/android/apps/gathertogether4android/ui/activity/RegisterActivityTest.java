/*
 * Exercises registration by phone and SMS captcha through the screens a user passes. open reaches
 * the form from the login screen's link, type fills a field, and sendCaptcha requests a code and
 * waits for the send button to turn off. The captcha the test server issued is read back from the
 * server and typed in, so a passing run covers the whole round trip. That includes a fresh login
 * with the chosen password.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestBase {

    /** Opens the screen from the login screen's link, as a user does. */
    static RegisterActivity open(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        // Idling runs the posted click handling, so the login screen's started intent is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(login).getNextStartedActivity();
        // Only the register link yields a RegisterActivity built directly; any other link builds
        // FindPassActivity from the intent, and returning it as RegisterActivity means
        // FindPassActivity must be a subtype of it.
        return link == R.id.text_login_register
                ? Robolectric.buildActivity(RegisterActivity.class, next).setup().get()
                : Robolectric.buildActivity(FindPassActivity.class, next).setup().get();
    }

    static void type(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the phone and asks for a captcha; returns once the countdown has started. */
    static void sendCaptcha(RegisterActivity a, String phone) throws Exception {
        type(a, R.id.edit_register_phone, phone);
        a.findViewById(R.id.btn_sent_captcha).performClick();
        // A disabled send button marks the start of the countdown, which the tests take as the
        // point after which the server can be asked for the captcha.
        waitFor(() -> !a.findViewById(R.id.btn_sent_captcha).isEnabled());
    }

    @Test
    public void registersWithSmsCaptchaAndOpensHome() throws Exception {
        String phone = newPhone();
        RegisterActivity activity = open(R.id.text_login_register);
        sendCaptcha(activity, phone);
        type(activity, R.id.edit_register_captcha, server.lastCaptcha(phone));
        type(activity, R.id.edit_register_password, "secret1");
        activity.findViewById(R.id.btn_register).performClick();
        waitFor(AccountUtils::isLoggedIn);

        assertEquals(phone, AccountUtils.getUser().phone);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging in straight against the server with the same phone and password shows the
        // account was stored with that password; a response containing code 0 counts as success.
        assertTrue(call("POST", "/account/login", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}").contains("\"code\":0"));
    }

    @Test
    public void refusesBadPhoneMissingCaptchaAndCaptchaMismatch() throws Exception {
        String phone = newPhone();
        RegisterActivity activity = open(R.id.text_login_register);
        type(activity, R.id.edit_register_phone, "123");
        activity.findViewById(R.id.btn_sent_captcha).performClick();
        // A three-digit number is refused on the click itself, so the toast is already there and
        // no wait is needed.
        assertEquals(activity.getString(R.string.register_invalid_phone), ShadowToast.getTextOfLatestToast());

        // Idling lets the work posted by the previous click finish before the next click.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals(activity.getString(R.string.register_captcha_first), ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        sendCaptcha(activity, phone);
        String captcha = server.lastCaptcha(phone);
        // Picks whichever of 0000 and 1111 differs from the real captcha, so the entered code is
        // wrong whatever the server issued.
        type(activity, R.id.edit_register_captcha, captcha.equals("0000") ? "1111" : "0000");
        type(activity, R.id.edit_register_password, "secret1");
        // Clearing the recorded toasts makes the wait below end only on a toast raised by this
        // register click, not on the earlier ones.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_register).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // No stored user, no started screen and an open form together show that the wrong captcha
        // left the user on the registration form.
        assertNull(AccountUtils.getUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
