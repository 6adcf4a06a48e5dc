/*
 * Tests the card order detail screen for an unpaid and a paid order, both made for card 101 with
 * orderCard. An unpaid order shows the card, a count of 1 and no summary, and its button opens
 * payment for that order id; the card row links back to the card detail. After
 * server.confirmPayment, the same button requests a refund. The server records that as status 2,
 * and the button changes label and is disabled.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderMapper;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardOrderDetailActivityTest extends AppTestBase {

    /** The purchase record as ActivityLauncher.openCardOrderDetail opens it (newOrder: right after paying). */
    private static CardOrderDetailActivity open(PurchaseRecord record, boolean newOrder) {
        Intent intent = new Intent().putExtra("extra_card_order", record).putExtra("extra_new_order", newOrder);
        return Robolectric.buildActivity(CardOrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsPendingOrderAndPaysIt() throws Exception {
        PurchaseRecord record = orderCard(signIn(), "101");
        CardOrderDetailActivity detail = open(record, false);
        // The info container appears once the order has loaded, so its visibility is the signal to
        // start checking.
        waitFor(() -> detail.findViewById(R.id.card_order_info_container).isShown());
        assertTrue(shows(detail, "十次卡"));
        assertTrue(shows(detail, detail.getString(R.string.count_format, 1)));
        assertFalse(detail.findViewById(R.id.card_order_summary).isShown());
        Button button = (Button) detail.findViewById(R.id.card_order_refund);
        // One button serves both paying and refunding; its label shows which state the order is
        // in.
        assertEquals("支付", button.getText().toString());

        button.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(record.id, ((CardOrderMapper) pay.getSerializableExtra("extra_pay_params")).cardOrderId);

        // Runs the main thread's pending work from the pay tap before the card row is tapped.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.card_container).performClick();
        assertEquals(CardDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void asksForRefundOfPaidOrder() throws Exception {
        UserProfile me = signIn();
        PurchaseRecord record = orderCard(me, "101");
        // Marks the order paid directly on the server, so the screen loads it in the refundable
        // state.
        server.confirmPayment(record.id);
        CardOrderDetailActivity detail = open(record, true);
        waitFor(() -> detail.findViewById(R.id.card_order_summary).isShown());
        assertTrue(shows(detail, detail.getString(R.string.refund_supported)));
        Button button = (Button) detail.findViewById(R.id.card_order_refund);
        assertEquals("申请退款", button.getText().toString());

        button.performClick();
        // The refund goes through the server, and the label changes only after the reply, so the
        // test waits for it.
        waitFor(() -> "等待退款".contentEquals(button.getText()));
        assertFalse(button.isEnabled());
        assertEquals("2", callData("GET", "/card/orderDetail?account_id=" + me.id + "&token=" + me.token
                + "&order_id=" + record.id, null, JsonObject.class).get("status").getAsString());
    }
}
