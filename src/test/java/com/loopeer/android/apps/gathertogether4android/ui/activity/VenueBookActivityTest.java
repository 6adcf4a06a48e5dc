/*
 * Walks the venue booking flow: the venue detail screen's book button opens the booking form, the
 * time picker returns a chosen slot, and submitting leads to the booking detail screen, after
 * which the order the server stored is checked. openBooking and fillIn reach and complete the
 * form. find locates the time table view, and tap sends it raw touch events. A second test checks
 * that the form refuses a submit with no slot, and that the book button asks for a completed
 * profile instead of opening the form.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable.CustomTableView;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 3000dp tall screen lets the lists and the time table lay out their rows at once;
 * findViewHolderForAdapterPosition returns null for positions that are not laid out.
 */
@Config(qualifiers = "h3000dp")
public class VenueBookActivityTest extends AppTestBase {

    /** The booking form, as the venue screen's book button opens it. */
    private static VenueBookActivity openBooking() throws Exception {
        VenueDetailActivity detail = VenueDetailActivityTest.openDetail();
        detail.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_book).performClick();
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(detail).getNextStartedActivity();
        assertEquals(VenueBookActivity.class.getName(), i.getComponent().getClassName());
        // visible() attaches the window so views are measured and laid out, which the view holder
        // lookups and the touch on the time table rely on.
        return Robolectric.buildActivity(VenueBookActivity.class, i).setup().visible().get();
    }

    /** Types a name and contact and picks the first sex. */
    private static void fillIn(VenueBookActivity book) {
        ((EditText) book.findViewById(R.id.edit_venue_book_name)).setText("李雷");
        ((EditText) book.findViewById(R.id.edit_venue_book_contact)).setText("13912345678");
        book.findViewById(R.id.text_venue_book_sex).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first view that is an instance of cls, the starting view
     * included, or null if there is none.
     */
    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), cls);
            if (f != null) return f;
        }
        return null;
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap, with x and y in the view's
        // own coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bookTomorrowsFirstSlot() throws Exception {
        UserProfile me = VenueDetailActivityTest.person("阿甲");
        AccountUtils.setUser(me);
        VenueBookActivity book = openBooking();
        assertTrue(shows(book, "西湖羽毛球馆"));

        book.findViewById(R.id.text_venue_book_times).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(book).getNextStartedActivityForResult().intent;
        VenueBookTimeActivity times = Robolectric.buildActivity(VenueBookTimeActivity.class, pick).setup().visible().get();
        CustomTableView grid = (CustomTableView) find(times.findViewById(R.id.scroll_table_view), CustomTableView.class);
        RecyclerView days = (RecyclerView) times.findViewById(R.id.recycler_view);
        // The table is filled once the time data arrive, so the test waits until the first court's
        // label is shown.
        waitFor(() -> shows(times, "场地1"));
        // Position 1 of the day list is taken as tomorrow, which is the day the expected slot time
        // below is built from.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Advancing the clock 50 ms lets the table reload for the chosen day before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Tapping at (5, 5) lands in the table's top-left cell; the slot text ending in the first
        // court's label confirms which cell was taken.
        tap(grid, 5, 5);
        times.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(times.isFinishing());
        // The picker's result is passed back to the form by hand, since both screens were built
        // separately.
        shadowOf(book).receiveResult(pick, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        assertTrue(((TextView) book.findViewById(R.id.text_venue_book_times)).getText().toString().endsWith("场地1"));

        fillIn(book);
        book.findViewById(R.id.btn_venue_book_submit).performClick();
        // Submitting waits on the server, so the test waits until the form closes itself.
        waitFor(book::isFinishing);
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(VenueBookDetailActivity.class.getName(), next.getComponent().getClassName());

        // The order id from the extra, together with the user's id and token, fetches the stored
        // booking from the server.
        String id = ((Order) next.getSerializableExtra("extra_venue_book")).id;
        JsonObject held = new Gson().fromJson(call("GET", "/venueBook/detail?venue_book_id=" + id + "&account_id=" + me.id + "&token=" + me.token, null),
                JsonObject.class).getAsJsonObject("data");
        // The expected slot time is tomorrow at 09:00:00 local time; milliseconds are not cleared,
        // but dividing by 1000 drops them, so for example 09:00:00.437 still gives whole seconds
        // at 09:00:00.
        Calendar nine = Calendar.getInstance();
        nine.add(Calendar.DAY_OF_YEAR, 1);
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        nine.set(Calendar.SECOND, 0);
        // The stored slot id is expected as 1, that time in epoch seconds, and 1, joined with
        // underscores.
        assertEquals("1_" + nine.getTimeInMillis() / 1000 + "_1", held.get("venue_book_time_ids").getAsString());
        // Name, sex and contact must match what fillIn entered.
        assertEquals("李雷", held.get("name").getAsString());
        assertEquals("0", held.get("sex").getAsString());
        assertEquals("13912345678", held.get("contact").getAsString());
        assertEquals("1", held.get("status").getAsString());
    }

    @Test
    public void bookingRefusedWithoutASlotOrWithAnIncompleteProfile() throws Exception {
        AccountUtils.setUser(VenueDetailActivityTest.person("阿甲"));
        VenueBookActivity book = openBooking();
        fillIn(book);
        book.findViewById(R.id.btn_venue_book_submit).performClick();
        // With no slot picked, the submit shows the invalid toast at once and opens nothing.
        assertEquals(book.getString(R.string.venue_book_invalid), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(!book.isFinishing());
        assertNull(shadowOf(book).getNextStartedActivity());

        // After signIn, the detail screen's book button shows a dialog asking to complete the
        // profile and starts no screen.
        signIn();
        VenueDetailActivity detail = VenueDetailActivityTest.openDetail();
        detail.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_book).performClick();
        assertEquals(detail.getString(R.string.person_edit_perfection),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
