/*
 * Drives a venue booking from submission to refund against the test server. It signs a user in,
 * takes the last open slot from the venue's slot list and submits a booking directly. The returned
 * order opens the booking detail screen through the app's own launcher. The test then checks the
 * pay hand-off, confirms payment on the server, and watches the screen switch to the booked state
 * and then to the refund state.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VenueBookDetailActivityTest extends AppTestBase {

    /**
     * Parses a server response and returns its "data" object, for replies whose payload is a
     * single object rather than an array.
     */
    private static JsonObject data(String answer) {
        return new Gson().fromJson(answer, JsonObject.class).getAsJsonObject("data");
    }

    @Test
    public void bookingDetailShowsItsStateHandsOnToPaymentAndRefunds() throws Exception {
        // Reuses the venue test's helper, so this user is registered and has a completed profile.
        UserProfile me = VenueDetailActivityTest.person("阿甲");
        AccountUtils.setUser(me);
        // a booking of the venue's last free slot, submitted as the booking form does
        JsonArray slots = new Gson().fromJson(call("GET", "/venueBook/bookTimeList?venue_id=1", null), JsonObject.class).getAsJsonArray("data");
        // Stays null if no slot has support_book "0"; a later match overwrites an earlier one, so
        // the last matching slot is the one booked.
        String slot = null;
        for (int i = 0; i < slots.size(); i++)
            if ("0".equals(slots.get(i).getAsJsonObject().get("support_book").getAsString())) slot = slots.get(i).getAsJsonObject().get("id").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("account_id", me.id);
        body.addProperty("token", me.token);
        body.addProperty("venue_id", "1");
        body.addProperty("name", "李雷");
        body.addProperty("sex", "0");
        body.addProperty("contact", "13912345678");
        body.addProperty("venue_book_time_ids", slot);
        Order order = new Gson().fromJson(data(call("POST", "/venueBook/submit", body.toString())), Order.class);

        // A bare host activity records the intent the launcher starts, and that intent is then
        // used to build the detail screen as the app would.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openVenueBookDetail(host, order);
        VenueBookDetailActivity a = Robolectric.buildActivity(VenueBookDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> shows(a, "等待支付"));
        assertTrue(shows(a, a.getString(R.string.venue_book_detail_no, order.bookNo)));

        a.findViewById(R.id.btn_venue_book_detail).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(ShareTarget.VENUE, pay.getSerializableExtra("extra_order_type"));

        // once paid, the polled detail shows the booking made and offers the refund
        server.confirmPayment(order.id);
        // Moves the main looper's clock on ten seconds so that delayed work queued by the screen
        // runs after the server-side payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> shows(a, "预约成功") && shows(a, a.getString(R.string.venue_book_detail_refund)));
        // The same button now asks for the refund, because its action follows the booking's
        // current state.
        a.findViewById(R.id.btn_venue_book_detail).performClick();
        waitFor(() -> shows(a, "等待退款"));
        // Checks the server's own record too, not only the text on screen.
        assertEquals("5", data(call("GET", "/venueBook/detail?venue_book_id=" + order.id + "&account_id=" + me.id + "&token=" + me.token, null))
                .get("status").getAsString());
    }
}
