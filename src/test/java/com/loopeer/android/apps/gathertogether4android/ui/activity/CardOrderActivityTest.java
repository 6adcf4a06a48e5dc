/*
 * Tests the card order form: the name and phone checks, the login redirect for a guest, and a
 * signed-in order that opens payment. openOrder fetches card 102 from the server and opens the
 * form for two of it. submit fills both fields, taps submit and runs queued main-thread work. The
 * created order is then read back from the server through orderDetail.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderMapper;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardOrderActivityTest extends AppTestBase {

    /** The order form as the card detail screen opens it, for two of the card. */
    private static CardOrderActivity openOrder() throws Exception {
        Card card = callData("GET", "/card/detail?card_id=102", null, Card.class);
        Intent intent = new Intent().putExtra("extra_card", card).putExtra("extra_card_count", 2);
        return Robolectric.buildActivity(CardOrderActivity.class, intent).setup().get();
    }

    private static void submit(CardOrderActivity order, String name, String phone) {
        ((EditText) order.findViewById(R.id.edit_card_order_name)).setText(name);
        ((EditText) order.findViewById(R.id.edit_card_order_phone)).setText(phone);
        order.findViewById(R.id.btn_card_order_submit).performClick();
        // Idling lets toasts and started activities from the submit appear before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ordersCardAndGoesToPay() throws Exception {
        UserProfile me = signIn();
        CardOrderActivity order = openOrder();
        // For two of card 102 the form shows 100000 as formatted by formatMoneyWithSymbol, and the
        // same amount must reach the pay parameters.
        assertTrue(shows(order, NumberFormatUtils.formatMoneyWithSymbol(100000)));

        submit(order, "Li Lei", "13912345678");
        // The order is created on the server before the pay screen starts. peek waits without
        // consuming the intent, which the next line then reads.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(ShareTarget.CARD, pay.getSerializableExtra("extra_order_type"));
        CardOrderMapper params = (CardOrderMapper) pay.getSerializableExtra("extra_pay_params");
        assertEquals(100000, params.amount);

        JsonObject held = callData("GET", "/card/orderDetail?account_id=" + me.id + "&token=" + me.token
                + "&order_id=" + params.cardOrderId, null, JsonObject.class);
        // The new order is held unpaid with status 0 and keeps the count and the contact details
        // that were typed in.
        assertEquals("0", held.get("status").getAsString());
        assertEquals(2, held.get("number").getAsInt());
        assertEquals("Li Lei", held.get("name").getAsString());
        assertEquals("13912345678", held.get("phone").getAsString());
    }

    @Test
    public void checksNameAndPhoneThenAsksToLogIn() throws Exception {
        CardOrderActivity order = openOrder();
        // A name made only of a space must be rejected like an empty one.
        submit(order, " ", "13912345678");
        assertEquals(order.getString(R.string.card_order_name_hint), ShadowToast.getTextOfLatestToast());
        submit(order, "Li Lei", "");
        assertEquals(order.getString(R.string.card_order_phone_hint), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        submit(order, "Li Lei", "1391234");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        // Cleared again because the next error has the same text as the last. Without the reset, a
        // missing toast would still pass.
        ShadowToast.reset();
        submit(order, "Li Lei", "23912345678");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        // None of the rejected submits may have started any screen.
        assertNull(shadowOf(order).getNextStartedActivity());

        // Without a signed-in account, a valid form leads to the login screen instead of an order.
        submit(order, "Li Lei", "13912345678");
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
