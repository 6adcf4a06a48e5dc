package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.content.Intent;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.ui.activity.AccountOtherActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1200dp")
public class MyAccountFragmentTest extends AppTestBase {

    @Test
    public void myPublishedAndJoinedEventsAndAnotherUsersPage() throws Exception {
        // The other user is only registered; publishing an event does not need a completed profile
        // here.
        UserProfile other = register(newPhone(), "secret1");
        String theirs = publishEvent(other, "他的飞盘局");
        UserProfile me = signIn();
        publishEvent(me, "我的夜跑团");
        // Enrolling gives my account the joined event that the second list shows.
        enrol(me, theirs);

        MainActivity home = accountTab();
        waitFor(() -> shows(home, "我的夜跑团"));
        // "已通过" is the status shown on my own event list.
        assertTrue(shows(home, "已通过"));
        tapOn(home, home.getString(R.string.i_participated_the_activity));
        waitFor(() -> shows(home, "他的飞盘局"));

        // AccountOtherActivity reads the account to show from the "scaned_account_id" extra.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), AccountOtherActivity.class).putExtra("scaned_account_id", other.id);
        AccountOtherActivity their = Robolectric.buildActivity(AccountOtherActivity.class, page).setup().get();
        waitFor(() -> shows(their, "他的飞盘局"));
        assertFalse(shows(their, "已通过"));
        assertFalse(shows(their, "我的夜跑团"));
    }
}
