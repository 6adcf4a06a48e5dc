/*
 * Runs each notice list against the server with two accounts. "me" is the app's signed-in user,
 * and "other" comments on, likes and enrols in my items to generate notices. System notices come
 * from the server's own helpers. Each list test creates the trigger, checks the row text and the
 * screen its tap starts through openAndTap, then empties the list through clear. clear also checks
 * that the server's list for that type is empty. The type codes 0 to 3 used in notice queries
 * match comment, like, enrol and system.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.CoachProfile;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.CertifyState;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The message centre and its four notice lists, each fed by what another user (or the operator) does to my items. */
public class NotificationActivityTest extends AppTestBase {
    /**
     * Both are set before each test: me with the profile name Ann, other with Bob. Bob's name is
     * what prefixes the expected notice texts.
     */
    private UserProfile me, other;

    @Before
    public void twoAccounts() throws Exception {
        me = completeProfile(signIn(), "Ann");
        // Ann is made the app's current user, so screens built here act for her.
        AccountUtils.setUser(me);
        other = completeProfile(register(newPhone(), "secret1"), "Bob");
    }

    /**
     * Sends an authenticated POST as the given account and returns the raw reply. kv alternates
     * keys and values, so ("content", "nice run") adds content = "nice run".
     */
    private static String post(UserProfile as, String path, String... kv) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("account_id", as.id);
        b.addProperty("token", as.token);
        // i steps by two: kv[i] is the key and kv[i + 1] its value.
        for (int i = 0; i < kv.length; i += 2) b.addProperty(kv[i], kv[i + 1]);
        return call("POST", path, b.toString());
    }

    /**
     * Queries a list endpoint with my credentials and my own account as the scanned one. It
     * returns the id of the first data entry, which callers take as the item they just created.
     */
    private String firstId(String path) throws Exception {
        String json = call("GET", path + "?account_id=" + me.id + "&token=" + me.token + "&scan_account_id=" + me.id, null);
        return new Gson().fromJson(json, JsonObject.class).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    private String myFeed() throws Exception {
        post(me, "/feed/submit", "content", "evening run");
        return firstId("/feed/list");
    }

    private String myEvent() throws Exception {
        // The event starts one day from now and ends two days from now, formatted to the minute.
        // 86400000 ms is one day.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long day = 86400000L;
        post(me, "/activity/submit", "name", "Night run", "label_id", "21", "address", "Park", "city", "北京",
                "join_limit", "10", "start_time", f.format(new Date(System.currentTimeMillis() + day)),
                "end_time", f.format(new Date(System.currentTimeMillis() + 2 * day)));
        // The new event's id is read from my published-events list.
        return firstId("/activity/publishList");
    }

    /**
     * Returns my notices of one type as the JSON text of the data array; clear expects exactly
     * "[]".
     */
    private String noticesOnServer(String type) throws Exception {
        JsonObject r = new Gson().fromJson(call("GET", "/notice/list?account_id=" + me.id + "&token=" + me.token + "&notice_type=" + type, null), JsonObject.class);
        return r.getAsJsonArray("data").toString();
    }

    /**
     * Opens a notice list, checks it shows the notice, taps it and checks what opens. The list's reply uses its
     * clear item, which a device's first frame builds long before a server answers; here the local server can
     * answer first, so the list asks for its page once its menu shows.
     */
    private <T extends SingleListBaseActivity> T openAndTap(Class<T> cls, String text, Class<? extends Activity> opens) throws Exception {
        // The controller stops at visible, holding back postCreate and resume so the page is not
        // requested yet.
        ActivityController<T> controller = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).create().start().visible();
        T list = controller.get();
        // The clear action's label on screen shows that the menu is built.
        waitFor(() -> shows(list, list.getString(R.string.action_clear)));
        // Finishing the lifecycle now triggers the page request.
        controller.postCreate(null).resume().topActivityResumed(true);
        waitFor(() -> shows(list, text));
        // Taps the first row, which holds the only notice created by the test.
        list.getRecyclerView().getChildAt(0).performClick();
        // peek leaves the started intent queued, so a caller can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(opens.getName(), shadowOf(list).peekNextStartedActivity().getComponent().getClassName());
        return list;
    }

    /** Clears the list from its menu, confirms, and checks the notice is gone from the screen and the server. */
    private void clear(SingleListBaseActivity list, String text, String type) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_clear);
        // Confirming the clear dialog with its positive button is what sends the clear to the
        // server.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !shows(list, text));
        // "[]" means no notice of this type remains on the server.
        assertEquals("[]", noticesOnServer(type));
    }

    @Test
    public void messageCentreMarksUnreadNoticesUntilTheirListIsRead() throws Exception {
        post(other, "/comment/submit", "feed_id", myFeed(), "content", "nice run");
        MainActivity home = accountTab();
        // The home screen's unread mark shows once the comment notice has reached the account tab.
        waitFor(() -> home.findViewById(R.id.message_notif).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.message_center).performClick();

        ActivityController<NotificationActivity> c = Robolectric.buildActivity(NotificationActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        NotificationActivity centre = c.get();
        // Only the comment type has an unread notice, so the like mark stays invisible.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.notif_comment_mark).getVisibility());
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.notif_like_mark).getVisibility());

        centre.findViewById(R.id.notif_comment).performClick();
        Intent list = shadowOf(centre).getNextStartedActivity();
        assertEquals(NotifCommentActivity.class.getName(), list.getComponent().getClassName());
        // Pausing, handing back RESULT_OK from the comment list and resuming reproduces the return
        // from the list. After resume the comment mark must be hidden.
        c.pause();
        shadowOf(centre).receiveResult(list, Activity.RESULT_OK, null);
        c.resume();
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.notif_comment_mark).getVisibility());
    }

    @Test
    public void commentNoticeShowsOpensTheItemAndClears() throws Exception {
        post(other, "/comment/submit", "feed_id", myFeed(), "content", "nice run");
        NotifCommentActivity list = openAndTap(NotifCommentActivity.class, "Bob：nice run", FeedDetailActivity.class);
        clear(list, "Bob：nice run", "0");
    }

    @Test
    public void likeNoticeShowsOpensTheItemAndClears() throws Exception {
        post(other, "/feed/like", "feed_id", myFeed(), "like_type", "0");
        NotifLikeActivity list = openAndTap(NotifLikeActivity.class, "Bob 赞了你的分享", FeedDetailActivity.class);
        clear(list, "Bob 赞了你的分享", "1");
    }

    @Test
    public void enrolNoticeShowsOpensTheEnrolListAndClears() throws Exception {
        // An enrolment by Bob in my event raises the enrol notice, whose tap opens the list of
        // users.
        post(other, "/activityApply/submit", "activity_id", myEvent(), "phone", "13900000000");
        NotifEventActivity list = openAndTap(NotifEventActivity.class, "Bob 报名了活动「Night run」", UserListActivity.class);
        clear(list, "Bob 报名了活动「Night run」", "2");
    }

    @Test
    public void systemNoticeOfARejectedEventOpensItsEditAndClears() throws Exception {
        // Setting my event's server status to "2" makes the server issue the system notice that
        // the text below expects.
        server.setEventStatus(myEvent(), "2");
        NotifSystemActivity list = openAndTap(NotifSystemActivity.class, "活动「Night run」未通过审核", PublishEventActivity.class);
        clear(list, "活动「Night run」未通过审核", "3");
    }

    @Test
    public void systemNoticeOfTheCoachReviewOpensTheCertification() throws Exception {
        post(me, "/coachCert/submit", "name", "李雷", "sex", "0", "club", "河畔网球俱乐部", "summary", "十年教龄", "image", "operator.png");
        // Approving my coach application on the server raises the review notice.
        server.reviewCoachApplication(me.id, true);
        NotifSystemActivity list = openAndTap(NotifSystemActivity.class, "您的教练认证已通过审核", CoachCertificationActivity.class);
        // The started intent carries the coach profile, and its status must already read
        // CERTIFIED.
        CoachProfile shown = (CoachProfile) shadowOf(list).getNextStartedActivity().getSerializableExtra("extra_coach_cert_detail");
        assertEquals(CertifyState.CERTIFIED, shown.status);
    }

    @Test
    public void officialSystemNoticeOpensItsDocument() throws Exception {
        server.sendOfficialNotice("系统维护通知", "<p>本周六凌晨系统维护</p>");
        NotifSystemActivity list = openAndTap(NotifSystemActivity.class, "系统维护通知", H5NotifDetailActivity.class);
        // The notice's HTML detail screen is built from the started intent, and its title must be
        // the notice's title.
        H5NotifDetailActivity notice = Robolectric.buildActivity(H5NotifDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("系统维护通知", notice.getTitle().toString());
    }
}
