/*
 * Exercises the event detail screen against the test server. It covers opening an event from the
 * home list, posting, replying to and deleting comments, and the lack of replies on a cancelled
 * event. It also covers opening the participant list, enrolling in a free and a paid event,
 * cancelling an enrolment or asking for a refund, and an owner cancelling an event. Helpers build
 * accounts with a profile, post comments as another account, read the comment list and open the
 * screen once its event has loaded. After each action through the header button, the server's
 * apply_status or status field is checked.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityPayBody;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp screen height, so more of the page is laid out at once for the text lookups.
 */
@Config(qualifiers = "h2000dp")
public class EventDetailActivityTest extends AppTestBase {

    private static UserProfile person(String nick) throws Exception {
        return completeProfile(register(newPhone(), "secret1"), nick);
    }

    private static EventDetailActivity open(String eventId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("extra_id", eventId);
        EventDetailActivity a = Robolectric.buildActivity(EventDetailActivity.class, i).setup().get();
        // The event field is filled once the detail has loaded; callers press the header button
        // only after that.
        waitFor(() -> a.event != null);
        return a;
    }

    private static JsonArray comments(String eventId) throws Exception {
        // Returns the data array of the comment list; the tests below read index 0 as the newest
        // comment.
        return JsonParser.parseString(call("GET", "/comment/list?activity_id=" + eventId, null)).getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * Posts through the API with the given account's id and token, without going through any
     * screen.
     */
    private static void comment(UserProfile who, String eventId, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("account_id", who.id);
        body.addProperty("token", who.token);
        body.addProperty("activity_id", eventId);
        body.addProperty("content", content);
        call("POST", "/comment/submit", body.toString());
    }

    private static void send(EventDetailActivity a, String text) throws Exception {
        a.mComment.setText(text);
        a.findViewById(R.id.send).performClick();
        // Sending counts as done only when the input has been cleared and the text is found in the
        // window; both are awaited together.
        waitFor(() -> a.mComment.length() == 0 && findText(a.getWindow().getDecorView(), text) != null);
    }

    /** Taps the action button of the event header and confirms the dialog it shows. */
    private static void actAndConfirm(EventDetailActivity a) {
        a.findViewById(R.id.btn_left).performClick();
        // Confirms with the positive button of the dialog the tap has just shown.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void eventOpensFromTheListWithItsDetails() throws Exception {
        signIn();
        // The city is stored before the home screen is built, so it is in place when the list
        // first loads.
        PrefsUtils.setLocationCity(RuntimeEnvironment.getApplication(), "杭州市");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(home, "西湖环湖跑"));
        tapOn(home, "西湖环湖跑");

        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        EventDetailActivity a = Robolectric.buildActivity(EventDetailActivity.class, detail).setup().get();
        waitFor(() -> shows(a, "官方组织的周末环湖跑。"));
        assertTrue(shows(a, "西湖环湖跑"));
        assertTrue(shows(a, "杭州市西湖区北山街"));
        assertTrue(shows(a, "报名"));
    }

    @Test
    public void commentReplyAndDeleteMyComment() throws Exception {
        UserProfile owner = person("领队");
        String id = publishEvent(owner, "周末骑行");
        comment(owner, id, "早上七点集合");
        AccountUtils.setUser(person("小周"));
        EventDetailActivity a = open(id);
        waitFor(() -> findText(a.getWindow().getDecorView(), "早上七点集合") != null);

        send(a, "我来了");
        // The owner's comment plus the new one makes two.
        assertEquals(2, comments(id).size());

        tapOn(a, "早上七点集合");
        // Tapping another account's comment enters reply mode, with the adapter holding that
        // commenter's id.
        assertEquals(owner.id, a.adapter.replyAccountId);
        send(a, "收到");
        JsonObject reply = comments(id).get(0).getAsJsonObject();
        assertEquals("收到", reply.get("content").getAsString());
        assertEquals(owner.id, reply.get("reply_account_id").getAsString());

        // the back key leaves reply mode: the next comment is a plain one
        tapOn(a, "早上七点集合");
        // The back key sent to the input through onKeyPreIme leaves reply mode.
        a.mComment.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        send(a, "好的");
        // The newest comment has no reply_account_id field, so it went out as a plain comment.
        assertFalse(comments(id).get(0).getAsJsonObject().has("reply_account_id"));

        tapOn(a, "我来了");
        // Tapping my own comment opens a popup whose ok item is the delete action.
        TextView delete = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_ok);
        assertEquals(a.getString(R.string.comment_delete), delete.getText().toString());
        delete.performClick();
        waitFor(() -> findText(a.getWindow().getDecorView(), "我来了") == null);
        // Four comments were posted, one by the owner and three from the screen; deleting one
        // leaves three.
        assertEquals(3, comments(id).size());
    }

    @Test
    public void noRepliesOnACancelledEvent() throws Exception {
        UserProfile owner = person("领队");
        String id = publishEvent(owner, "夜爬北高峰");
        comment(owner, id, "带好头灯");
        // Status "3" is set on the server directly; the last test shows an owner's cancel leads to
        // the same value.
        server.setEventStatus(id, "3");
        AccountUtils.setUser(person("小吴"));
        EventDetailActivity a = open(id);
        waitFor(() -> findText(a.getWindow().getDecorView(), "带好头灯") != null);
        assertTrue(shows(a, "活动已取消"));

        tapOn(a, "带好头灯");
        // On this event a tap leaves replyAccountId null, so reply mode is never entered.
        assertNull(a.adapter.replyAccountId);
    }

    @Test
    public void participantsOpenTheirList() throws Exception {
        UserProfile owner = person("领队");
        String id = publishEvent(owner, "钱塘江夜跑");
        enrol(person("跑友甲"), id);
        signIn();
        EventDetailActivity a = open(id);
        // The container is waited on until it shows, that is until the participant data has
        // reached the screen.
        waitFor(() -> a.findViewById(R.id.event_participates_container).isShown());

        a.findViewById(R.id.event_participates_container).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), list.getComponent().getClassName());
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, list).setup().get();
        waitFor(() -> findText(users.getWindow().getDecorView(), "跑友甲") != null);
    }

    @Test
    public void enrolInAFreeEventAndAFeeHandsOnToPayment() throws Exception {
        String id = publishEvent(person("领队"), "植物园徒步");
        UserProfile me = signIn();
        EventDetailActivity a = open(id);
        // For this free event the header button starts the enrol form directly, with no confirm
        // dialog.
        a.findViewById(R.id.btn_left).performClick();
        Intent form = shadowOf(a).getNextStartedActivity();
        EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class, form).setup().get();
        assertEquals(enroll.getString(R.string.label_enroll), enroll.getSupportActionBar().getTitle().toString());
        assertFalse(enroll.findViewById(R.id.btn_enroll_submit).isEnabled());
        ((EditText) enroll.findViewById(R.id.edit_enroll_phone)).setText(me.phone);
        enroll.findViewById(R.id.btn_enroll_submit).performClick();
        waitFor(enroll::isFinishing);
        // A free enrolment gives apply_status "1", and the form starts no further screen.
        assertEquals("1", eventOnServer(id, me).get("apply_status").getAsString());
        assertNull(shadowOf(enroll).getNextStartedActivity());

        // Event "2" is one that needs payment: after submitting, the form hands on to the payment
        // screen.
        EventDetailActivity paid = open("2");
        paid.findViewById(R.id.btn_left).performClick();
        EnrollActivity enroll2 = Robolectric.buildActivity(EnrollActivity.class, shadowOf(paid).getNextStartedActivity()).setup().get();
        ((EditText) enroll2.findViewById(R.id.edit_enroll_phone)).setText(me.phone);
        enroll2.findViewById(R.id.btn_enroll_submit).performClick();
        waitFor(enroll2::isFinishing);
        Intent pay = shadowOf(enroll2).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Before payment the enrolment is at apply_status "2", and the payment parameters carry
        // the order_id the server created.
        assertEquals("2", eventOnServer("2", me).get("apply_status").getAsString());
        assertEquals(eventOnServer("2", me).get("order_id").getAsString(), ((ActivityPayBody) pay.getSerializableExtra("extra_pay_params")).orderId);
    }

    @Test
    public void cancelMyEnrolmentAndAskForARefund() throws Exception {
        String id = publishEvent(person("领队"), "湘湖骑行");
        UserProfile me = signIn();
        enrol(me, id);
        EventDetailActivity a = open(id);
        assertTrue(shows(a, "取消报名"));
        actAndConfirm(a);
        waitFor(() -> shows(a, "报名"));
        // Cancelling removes the enrolment, so the field is absent.
        assertTrue(eventOnServer(id, me).get("apply_status") == null);

        enrol(me, "2");
        // confirmPayment marks the order paid, after which the header offers a refund instead of a
        // cancel.
        assertTrue(server.confirmPayment(eventOnServer("2", me).get("order_id").getAsString()));
        EventDetailActivity paid = open("2");
        assertTrue(shows(paid, "申请退款"));
        actAndConfirm(paid);
        waitFor(() -> shows(paid, "等待退款"));
        // A refund request sets apply_status to "4".
        assertEquals("4", eventOnServer("2", me).get("apply_status").getAsString());
    }

    @Test
    public void cancelMyOwnEvent() throws Exception {
        UserProfile me = signIn();
        String id = publishEvent(me, "周日羽毛球");
        EventDetailActivity a = open(id);
        assertTrue(shows(a, "取消活动"));
        actAndConfirm(a);
        waitFor(() -> shows(a, "已取消活动"));
        // An owner's cancel sets the event status to "3".
        assertEquals("3", eventOnServer(id, me).get("status").getAsString());
    }
}
