/*
 * Drives the login screen's three social sign-in buttons in turn and checks that each one ends
 * with a stored user, a token and a start of the home screen. Each round logs out first and builds
 * a fresh login screen, so a session left by one round cannot satisfy the next round's wait.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class QuickLoginTest extends AppTestBase {

    @Test
    public void logsInThroughWeChatWeiboAndQqAndOpensHome() throws Exception {
        // buttons and names are parallel arrays: index i pairs a button with the nickname its
        // login is expected to produce.
        int[] buttons = {R.id.login_wechat, R.id.login_weibo, R.id.login_qq};
        String[] names = {"weixin_user", "sina_user", "qq_user"};
        for (int i = 0; i < buttons.length; i++) {
            AccountUtils.logout2();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            activity.findViewById(buttons[i]).performClick();
            waitFor(AccountUtils::isLoggedIn);

            assertEquals(names[i], AccountUtils.getUser().nickname);
            assertNotNull(AccountUtils.getToken());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
