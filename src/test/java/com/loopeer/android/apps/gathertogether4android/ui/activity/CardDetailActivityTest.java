/*
 * Follows a venue's card from the venue page to the card detail screen and on to the order form.
 * The detail must show the card's description, two prices formatted by formatMoneyWithSymbol and
 * the refund note. The buy button must pass card 101 and the chosen count to CardOrderActivity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardDetailActivityTest extends AppTestBase {

    @Test
    public void showsVenueCardAndOpensItsOrderWithTheChosenCount() throws Exception {
        VenueDetailActivity venue = Robolectric.buildActivity(VenueDetailActivity.class,
                new Intent().putExtra("extra_id", "1")).setup().get();
        // Venue 1's card list fills after a server reply, so the test waits for the card name
        // before tapping the first card.
        waitFor(() -> shows(venue, "十次卡"));
        ((ViewGroup) venue.findViewById(R.id.venue_card_container)).getChildAt(0).performClick();
        Intent open = shadowOf(venue).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), open.getComponent().getClassName());

        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, open).setup().get();
        waitFor(() -> shows(detail, "十次入场"));
        assertTrue(shows(detail, NumberFormatUtils.formatMoneyWithSymbol(25000)));
        assertTrue(shows(detail, NumberFormatUtils.formatMoneyWithSymbol(30000)));
        assertTrue(shows(detail, detail.getString(R.string.refund_supported)));

        // One tap on increment must make the count the 2 carried in extra_card_count.
        detail.findViewById(R.id.increment).performClick();
        detail.findViewById(R.id.btn_card_buy).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(CardOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("101", ((Card) order.getSerializableExtra("extra_card")).id);
        assertEquals(2, order.getIntExtra("extra_card_count", 0));
    }
}
