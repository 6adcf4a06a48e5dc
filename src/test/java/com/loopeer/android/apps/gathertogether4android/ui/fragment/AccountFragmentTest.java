/*
 * Signs a user in, completes the profile with a nick, opens the account tab and checks the profile
 * details shown there: the nick, a profile entry, the points, the fans count and the placeholder
 * avatar used when no photo is set.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AccountFragmentTest extends AppTestBase {

    @Test
    public void accountTabShowsTheSignedInUsersProfile() throws Exception {
        completeProfile(signIn(), "Ann");

        // accountTab is a base-class helper that opens the home screen on its account tab.
        MainActivity home = accountTab();
        waitFor(() -> shows(home, "Ann"));
        assertTrue(shows(home, "夜跑"));
        // 50 for registering, 100 for completing the profile
        assertTrue(shows(home, home.getString(R.string.label_point, "150")));
        assertTrue(shows(home, home.getString(R.string.label_fans, "0")));
        assertTrue(showsPlaceholder(home.findViewById(R.id.user_icon), R.drawable.ic_placeholder_avator));
    }
}
