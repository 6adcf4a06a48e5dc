/*
 * Drives the pay screen end to end against the test server. Each test signs in, creates something
 * to pay for through server calls, opens the pay screen with that order, and then pays through a
 * channel or with points. The pay helper stands in for the payment entry screen: it builds that
 * screen from the charge intent the pay screen started, optionally marks the charge paid on the
 * server first, and feeds the entry screen's result back. Assertions then read the toast, what was
 * posted on the bus, the screen opened next and the order state the server reports.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityPayBody;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderMapper;
import com.loopeer.android.apps.gathertogether4android.api.params.PayOrderFactory;
import com.loopeer.android.apps.gathertogether4android.api.params.PayParams;
import com.loopeer.android.apps.gathertogether4android.marker.PaySuccessEvent;
import com.loopeer.android.apps.gathertogether4android.marker.Sentinel;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayActivityTest extends AppTestBase {

    /** What the pay screen posts on the bus. */
    public static class Bus {
        /**
         * Events land here in the order they were posted, so tests can check positions: the online
         * payment test expects the payment event at index 0 and the marker at index 1.
         */
        final List<Object> posted = new ArrayList<>();
        /**
         * EventBus finds these handlers by the onEvent name and the parameter type; each one only
         * records what it receives.
         */
        public void onEvent(PaySuccessEvent e) { posted.add(e); }
        public void onEvent(Sentinel s) { posted.add(s); }
    }

    /**
     * One subscriber per test instance; only the tests that check bus traffic register it.
     */
    private final Bus bus = new Bus();

    @After
    public void unregister() {
        // The default EventBus is shared by the whole process, so a subscriber left registered
        // would keep receiving events posted in later tests; the guard skips tests that never
        // registered it.
        if (EventBus.getDefault().isRegistered(bus)) EventBus.getDefault().unregister(bus);
    }

    private static String auth(UserProfile u) {
        // Query-string credentials for the server's GET endpoints; the values are joined as they
        // are, without URL encoding.
        return "account_id=" + u.id + "&token=" + u.token;
    }

    /** Enrols the user in an event that charges a fee and returns the event as its detail screen reads it. */
    private static Activity2 enrolIn(String eventId, UserProfile u) throws Exception {
        // The application is submitted first so that the detail read next reflects it, including
        // the order id that the payment test compares against.
        call("POST", "/activityApply/submit", "{\"account_id\":\"" + u.id + "\",\"token\":\"" + u.token
                + "\",\"activity_id\":\"" + eventId + "\",\"phone\":\"" + u.phone + "\"}");
        return callData("GET", "/activity/detail?" + auth(u) + "&activity_id=" + eventId, null, Activity2.class);
    }

    private static String applyStatus(String eventId, UserProfile u) throws Exception {
        // Only the apply_status field is read; in these tests it is "2" while the fee is still
        // owed and "3" once the event is paid.
        return callData("GET", "/activity/detail?" + auth(u) + "&activity_id=" + eventId, null, JsonObject.class).get("apply_status").getAsString();
    }

    /** Opens the pay screen with the intent ActivityLauncher.openPay builds. */
    private static PayActivity openPay(ShareTarget type, PayParams params) {
        Intent intent = new Intent().putExtra("extra_order_type", type).putExtra("extra_pay_params", params);
        // setup() takes the screen through create, start and resume, so its channel rows and
        // buttons are ready to tap.
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /** Taps a channel, waits for the charge and answers on the payment entry screen: paid, a tap (unpaid) or back. */
    private static void pay(PayActivity pay, int channel, boolean paid, boolean tap) throws Exception {
        pay.findViewById(channel).performClick();
        // The launch may follow a server round trip, so the test waits until one is recorded;
        // getNextStartedActivity then removes it, so later checks see only what the screen opens
        // afterwards.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent charge = shadowOf(pay).getNextStartedActivity();
        // All three channels the tests use are expected to hand off to this same entry screen.
        assertEquals(pay.getPackageName() + ".wxapi.WXPayEntryActivity", charge.getComponent().getClassName());
        if (paid) {
            // The entry screen's static nextResult decides what it reports; the charge id comes
            // from the JSON the pay screen put in the intent and is confirmed on the server before
            // the entry screen is built, so the order is already paid when the pay screen reacts.
            WXPayEntryActivity.nextResult = "success";
            String id = JsonParser.parseString(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getAsJsonObject().get("id").getAsString();
            assertTrue(server.confirmPayment(id));
        }
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, charge).setup().get();
        // A tap closes the entry screen through its positive button; back closes it without that
        // tap.
        if (tap) entry.findViewById(android.R.id.button1).performClick();
        else entry.onBackPressed();
        // Hands the entry screen's result code and data to the pay screen as the answer to the
        // charge intent, which is how the pay screen learns the outcome.
        shadowOf(pay).receiveResult(charge, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
    }

    @Test
    public void paysOnlineForEventBookingAndCard() throws Exception {
        UserProfile me = signIn();
        EventBus.getDefault().register(bus);

        // The id of the event paid for and its order id must both come back in the payment event.
        Activity2 event = enrolIn("2", me);
        PayActivity pay = openPay(ShareTarget.EVENT, ActivityPayBody.fromActivity(event));
        pay(pay, R.id.item_pay_weichat, true, true);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        PaySuccessEvent paid = (PaySuccessEvent) bus.posted.get(0);
        assertEquals("2", paid.activityId);
        assertEquals(event.orderId, paid.orderId);
        assertTrue(pay.isFinishing());
        assertEquals("3", applyStatus("2", me));

        JsonArray slots = callData("GET", "/venueBook/bookTimeList?" + auth(me) + "&venue_id=1", null, JsonArray.class);
        String slot = null;
        // Takes the first slot whose support_book is "0" and ignores later matches; if none
        // matches, slot stays null and the request carries that text.
        for (JsonElement s : slots) if (slot == null && "0".equals(s.getAsJsonObject().get("support_book").getAsString())) slot = s.getAsJsonObject().get("id").getAsString();
        Order booking = callData("POST", "/venueBook/submit", "{\"account_id\":\"" + me.id + "\",\"token\":\"" + me.token
                + "\",\"venue_id\":\"1\",\"venue_book_time_ids\":\"" + slot + "\",\"name\":\"Li\",\"sex\":\"0\",\"contact\":\"" + me.phone + "\"}", Order.class);
        pay = openPay(ShareTarget.VENUE, PayOrderFactory.fromOrder(booking));
        pay(pay, R.id.item_pay_alipay, true, true);
        // After a paid booking the pay screen opens a screen carrying the booking in the
        // extra_venue_book extra.
        Order shown = (Order) shadowOf(pay).getNextStartedActivity().getSerializableExtra("extra_venue_book");
        assertEquals(booking.id, shown.id);
        assertEquals("2", callData("GET", "/venueBook/detail?" + auth(me) + "&venue_book_id=" + booking.id, null, JsonObject.class).get("status").getAsString());

        PurchaseRecord order = orderCard(me, "101");
        pay = openPay(ShareTarget.CARD, CardOrderMapper.fromPurchase(order));
        pay(pay, R.id.item_pay_umup, true, true);
        Intent record = shadowOf(pay).getNextStartedActivity();
        assertEquals(CardOrderDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(order.id, ((PurchaseRecord) record.getSerializableExtra("extra_card_order")).id);
        // The card payment's bus entry is the marker, at index 1 after the event payment's entry.
        assertTrue(bus.posted.get(1) instanceof Sentinel);
        assertTrue(pay.isFinishing());
        // The three orders end in different server states after paying: apply_status "3", booking
        // status "2" and card order status "1".
        assertEquals("1", callData("GET", "/card/orderDetail?" + auth(me) + "&order_id=" + order.id, null, JsonObject.class).get("status").getAsString());
    }

    @Test
    public void unpaidAnswerShowsFailureAndOrderStaysUnpaid() throws Exception {
        UserProfile me = signIn();
        PurchaseRecord order = orderCard(me, "101");
        PayActivity pay = openPay(ShareTarget.CARD, CardOrderMapper.fromPurchase(order));

        pay(pay, R.id.item_pay_alipay, false, true);
        // An unpaid answer shows the failure toast and leaves the screen open for another try.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Runs what the first answer left queued on the main looper before the second channel is
        // tapped.
        ShadowLooper.idleMainLooper();
        pay(pay, R.id.item_pay_weichat, false, false);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        assertFalse(pay.isFinishing());
        // Both charge launches were taken by pay(), so null here means neither answer opened a
        // result screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Status "0" is the unpaid card order, unchanged by either attempt.
        assertEquals("0", callData("GET", "/card/orderDetail?" + auth(me) + "&order_id=" + order.id, null, JsonObject.class).get("status").getAsString());
    }

    @Test
    public void paysEventWithPointsOnlyWhenTheyCoverIt() throws Exception {
        UserProfile me = signIn();
        Activity2 event = enrolIn("3", me);
        PayActivity pay = openPay(ShareTarget.EVENT, ActivityPayBody.fromActivity(event));
        assertTrue(pay.findViewById(R.id.btn_score_pay_submit).isShown());

        pay.findViewById(R.id.btn_score_pay_submit).performClick();
        // With the bare signed-in profile the points submission is refused and the application
        // stays at "2".
        assertEquals("您的积分不\u2f9c，去挣取点积分吧~", ShadowToast.getTextOfLatestToast());
        assertEquals("2", applyStatus("3", me));

        // Between the two taps the stored user is replaced by the completed profile and the
        // subscriber is registered.
        AccountUtils.setUser(completeProfile(me, "Runner"));
        EventBus.getDefault().register(bus);
        ShadowLooper.idleMainLooper();
        pay.findViewById(R.id.btn_score_pay_submit).performClick();
        // Success is observed through the bus, which is why the subscriber is registered before
        // the tap.
        waitFor(() -> !bus.posted.isEmpty());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", applyStatus("3", me));
        // The server's balance must be 100 below the stored user's balance, which was set before
        // paying; for example 300 stored must show as "200" on the server.
        assertEquals(String.valueOf(Long.parseLong(AccountUtils.getUser().scores) - 100),
                callData("GET", "/account/detail?" + auth(me) + "&id=" + me.id, null, JsonObject.class).get("scores").getAsString());
    }

    @Test
    public void aSignedOutUserIsSentToLoginInsteadOfPaying() throws Exception {
        UserProfile me = signIn();
        Activity2 event = enrolIn("3", me);
        PayActivity pay = openPay(ShareTarget.EVENT, ActivityPayBody.fromActivity(event));
        // Logging out after the screen is open makes the check happen when the button is tapped,
        // not when the screen starts.
        AccountUtils.logout2();

        pay.findViewById(R.id.btn_score_pay_submit).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
