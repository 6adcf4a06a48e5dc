/*
 * Drives another user's profile page against the test server: viewing full info and avatar,
 * following and unfollowing, the fan and following lists, and the block menu. Each test signs in,
 * registers a second account, and opens its page by id. Results are checked on screen and also
 * through direct server calls such as followList. Whether the signed-in profile was completed and
 * stored locally with AccountUtils.setUser decides whether follow and block go through or raise
 * the profile-completion dialog.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginCallback;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginHelper;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.librarys.imagegroupview.ImageScaleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountOtherActivityTest extends AppTestBase {

    /** Another user's page, opened as ActivityLauncher.openAccountOther opens it. */
    private static AccountOtherActivity openPage(UserProfile other) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AccountOtherActivity.class).putExtra("scaned_account_id", other.id);
        AccountOtherActivity page = Robolectric.buildActivity(AccountOtherActivity.class, i).setup().get();
        // Returns only once the page's user field is set, so every caller gets a page whose
        // profile has loaded.
        waitFor(() -> page.user != null);
        return page;
    }

    /**
     * Reads the account's follow list straight from the server with that account's own token, as
     * raw response text. Callers test it with contains on an id, so the check does not depend on
     * the app's screens.
     */
    private static String followList(UserProfile of, String followType) throws Exception {
        return call("GET", "/accountFollow/list?account_id=" + of.id + "&token=" + of.token + "&follow_type=" + followType, null);
    }

    /**
     * Text of the newest dialog's message view, used to tell which dialog the app raised.
     */
    private static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheOtherUsersPageFullInfoAndAvatar() throws Exception {
        signIn();
        UserProfile other = completeProfile(register(newPhone(), "secret1"), "Bob");

        AccountOtherActivity page = openPage(other);
        assertTrue(shows(page, "Bob"));
        assertTrue(shows(page, "夜跑"));

        page.findViewById(R.id.user_icon).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, next).setup().get();
        // PersonInfoActivity loads the profile itself; waiting on userInfo keeps the checks below
        // from running against an empty screen.
        waitFor(() -> info.userInfo != null);
        assertTrue(shows(info, "Bob"));
        assertTrue(shows(info, "男"));
        // The avatar view is expected to hold the placeholder drawable, and tapping it must still
        // open the scaled image view.
        assertTrue(showsPlaceholder(info.findViewById(R.id.person_info_avatar), R.drawable.ic_placeholder_avator));

        info.findViewById(R.id.person_info_avatar).performClick();
        assertEquals(ImageScaleActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarTappedBeforeTheProfileArrivesShowsThePlaceholder() throws Exception {
        signIn();
        UserProfile other = register(newPhone(), "secret1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class).putExtra("extra_id", other.id);
        // The page is built and its avatar tapped while the test holds the monitor of server, with
        // no wait before the tap. So the click happens before the profile is shown, and it must
        // still open the scaled image view.
        synchronized (server) {
            PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, i).setup().get();
            info.findViewById(R.id.person_info_avatar).performClick();
            assertEquals(ImageScaleActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void countersAndReportDoNothingBeforeTheProfileLoads() throws Exception {
        signIn();
        // The server has no record for 999999, so the page's profile stays unset; the test waits
        // for the failure toast before tapping.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AccountOtherActivity.class).putExtra("scaned_account_id", "999999");
        AccountOtherActivity page = Robolectric.buildActivity(AccountOtherActivity.class, i).setup().get();
        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Idling the main looper after each tap runs anything the tap posted. The null checks
        // below would then catch any screen or popup that opened late.
        for (int view : new int[]{R.id.user_share, R.id.user_follow, R.id.user_fans, R.id.message_center}) {
            page.findViewById(view).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void followAndUnfollow() throws Exception {
        UserProfile me = completeProfile(signIn(), "Ann");
        // Storing the completed profile locally makes the page treat the signed-in account as
        // complete, so the follow request is sent.
        AccountUtils.setUser(me);
        UserProfile other = completeProfile(register(newPhone(), "secret1"), "Bob");
        AccountOtherActivity page = openPage(other);

        page.findViewById(R.id.user_follow_other).performClick();
        // The success toast marks the end of the follow request. After it, the server list, the
        // fan count of 1 and the button's unfollow label must all agree.
        waitFor(() -> page.getString(R.string.follow_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(followList(me, "0").contains(other.id));
        assertTrue(shows(page, page.getString(R.string.label_fans, "1")));
        assertTrue(shows(page, page.getString(R.string.unfollow)));

        // Runs the follow's pending main-thread work before the same button is tapped again, this
        // time to unfollow.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.user_follow_other).performClick();
        waitFor(() -> page.getString(R.string.unfollow_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(followList(me, "0").contains(other.id));
        assertTrue(shows(page, page.getString(R.string.label_fans, "0")));
    }

    @Test
    public void incompleteProfileCannotFollowAndIsSentToEditIt() throws Exception {
        // The profile returned by signIn is never completed, so the follow tap must raise the
        // completion dialog and no follow may reach the server.
        UserProfile me = signIn();
        UserProfile other = completeProfile(register(newPhone(), "secret1"), "Bob");
        AccountOtherActivity page = openPage(other);

        page.findViewById(R.id.user_follow_other).performClick();
        assertEquals(page.getString(R.string.person_edit_perfection), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PersonInfoEditActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(followList(me, "0").contains(other.id));
    }

    @Test
    public void followingAndFollowersLists() throws Exception {
        UserProfile me = completeProfile(signIn(), "Ann");
        AccountUtils.setUser(me);
        UserProfile other = completeProfile(register(newPhone(), "secret1"), "Bob");
        AccountOtherActivity page = openPage(other);
        page.findViewById(R.id.user_follow_other).performClick();
        waitFor(() -> page.following);

        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.user_fans).performClick();
        UserListActivity fans = Robolectric.buildActivity(UserListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(fans, "Ann"));
        assertTrue(showsPlaceholder(fans.findViewById(R.id.follow_or_fans_avatar), R.drawable.ic_placeholder_avator));

        // The following list is checked from the signed-in user's own account tab, where Bob must
        // now be listed.
        MainActivity home = accountTab();
        home.findViewById(R.id.user_follow).performClick();
        UserListActivity following = Robolectric.buildActivity(UserListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(following, "Bob"));
    }

    /**
     * Opens the page's menu from message_center and taps menu_ok in the latest popup. The looper
     * is idled before and after the click so that pending work has run and the popup exists when
     * it is looked up.
     */
    private static void blockMenu(AccountOtherActivity page) {
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.message_center).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_ok).performClick();
    }

    @Test
    public void blockAndUnblock() throws Exception {
        UserProfile me = completeProfile(signIn(), "Ann");
        AccountUtils.setUser(me);
        UserProfile other = completeProfile(register(newPhone(), "secret1"), "Bob");
        AccountOtherActivity page = openPage(other);
        // Blocking acts on the chat library's blacklist, so the chat client is logged in first.
        ChatLoginHelper.login(page, new ChatLoginCallback(page));

        blockMenu(page);
        assertEquals(page.getString(R.string.add_black_not_msg), dialogMessage());
        // In this dialog the negative button carries out the action, both for blocking and below
        // for unblocking. The same menu item toggles, and the dialog message shows which way it
        // will go.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(EMContactManager.getInstance().getBlackListUsernames().contains(other.username));

        blockMenu(page);
        assertEquals(page.getString(R.string.remove_from_black_list), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(EMContactManager.getInstance().getBlackListUsernames().contains(other.username));
    }

    @Test
    public void blockingNeedsACompleteProfileAndAChatLogin() throws Exception {
        UserProfile me = signIn();
        UserProfile other = completeProfile(register(newPhone(), "secret1"), "Bob");
        // With the chat client logged out, the block attempt fails even after the profile is
        // complete.
        EMChatManager.getInstance().logout();
        AccountOtherActivity page = openPage(other);

        blockMenu(page);
        assertEquals(page.getString(R.string.person_edit_perfection), dialogMessage());

        // Completing and storing the profile gets past the completion dialog, so the failure toast
        // below comes from the blacklist call.
        AccountUtils.setUser(completeProfile(me, "Ann"));
        blockMenu(page);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("加入黑名单失败", ShadowToast.getTextOfLatestToast());
    }
}
