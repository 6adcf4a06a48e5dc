/*
 * Tests publishing an event from the publish tab's chooser, and editing events the user already
 * published, against the test server. newEventForm prepares a signed-in user with a complete
 * profile, a stored city and a location fix, then walks from the home screen through the chooser
 * to the form. The small helpers tap, type, pick times and read dialogs, idling the main looper so
 * each step's effects are in place. Sub-screen answers are either produced by opening those
 * screens for real or fed to the form directly as activity results. Results are checked in the
 * server's published list or in the event detail.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.LocationInfo;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;
import com.loopeer.android.librarys.multitagview.TagLabel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs with a screen configuration 1200dp tall.
 */
@Config(qualifiers = "h1200dp")
public class PublishEventActivityTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> cls, Intent launched) {
        // Checks that the launch targets this class, then builds the screen from that same intent.
        assertEquals(cls.getName(), launched.getComponent().getClassName());
        // The screen's first frame (which builds its menu) comes before the server's answer, as on a device
        synchronized (server) {
            T a = Robolectric.buildActivity(cls, launched).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a;
        }
    }

    /** The publish form, opened from the chooser of the home screen's publish tab. */
    private static PublishEventActivity newEventForm() throws Exception {
        AccountUtils.setUser(completeProfile(signIn(), "发起人"));
        // The first test expects this stored city, "上海市", as the published event's city, even
        // though that event's address is found by search.
        PrefsUtils.setLocationCity(RuntimeEnvironment.getApplication(), "上海市");
        // The fix applies only while the form is opened; the finally block clears it so no later
        // test sees it.
        LocationClient.setFix(new BDLocation(31.23, 121.47, "上海市", "上海市", "浦东新区", "上海市浦东新区"));
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Selecting tab 1 starts the chooser screen, which is read from the home screen's
            // started activities.
            home.mTabHost.setCurrentTab(1);
            PublishActivity chooser = open(PublishActivity.class, shadowOf(home).getNextStartedActivity());
            click(chooser, R.id.btn_publish_event);
            return open(PublishEventActivity.class, shadowOf(chooser).getNextStartedActivity());
        } finally {
            LocationClient.setFix(null);
        }
    }

    /** Picks a day (days from today) and an hour in the date and time dialog of the given row. */
    /** Fills the limit, category, address and times from the sub-screens' answers; the name stays empty. */
    private static void fillAllButTheName(PublishEventActivity a) {
        type(a, R.id.text_publish_event_limit, "20");
        click(a, R.id.item_publish_event_category);
        // The category answer is fed straight to the form as the picker's result, without opening
        // the picker.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_label", new TagLabel("21", "跑步")));
        click(a, R.id.item_publish_event_address);
        // The address is fed the same way, with a place, coordinates and city given directly.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_address", new LocationInfo("西湖文化广场", new LatLng(30.28, 120.17), "杭州市")));
        // Both times fall three days from today, 09:00 to 12:00, so the end follows the start.
        pickTime(a, R.id.item_publish_event_start_time, 3, 9);
        pickTime(a, R.id.item_publish_event_end_time, 3, 12);
    }

    private static void pickTime(Activity a, int row, int days, int hour) {
        click(a, row);
        Dialog d = latestDialog();
        // For example, days 3 and hour 9 give the date three days after today at 09:00; the
        // minutes are always set to 0.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        ((DatePicker) d.findViewById(R.id.date_picker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) d.findViewById(R.id.time_picker)).setCurrentHour(hour);
        ((TimePicker) d.findViewById(R.id.time_picker)).setCurrentMinute(0);
        // Submitting the dialog is what applies the chosen date and time to the row.
        d.findViewById(R.id.btn_submit).performClick();
    }

    private static void click(Activity a, int id) {
        // Idling before the tap runs any pending work, such as a server answer, and idling after
        // lets dialogs and launches from the tap appear before the caller looks.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    private static String message(Dialog d) {
        android.widget.TextView m = (android.widget.TextView) d.findViewById(android.R.id.message);
        // A dialog without a message view gives an empty string, so comparisons inside waitFor
        // don't fail on a null.
        return m == null ? "" : m.getText().toString();
    }

    private static boolean submitEnabled(Activity a) {
        latestDialog();
        // Reads the enabled state of the submit action's view in the action bar.
        return a.findViewById(R.id.action_submit).isEnabled();
    }

    private static JsonArray published(UserProfile me) throws Exception {
        // Returns the data array of the user's published list; its size counts the events
        // published.
        return JsonParser.parseString(call("GET", "/activity/publishList?account_id=" + me.id + "&token=" + me.token, null))
                .getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void publishAnEvent() throws Exception {
        PublishEventActivity a = newEventForm();
        // The form opens titled as a new event, not as an edit.
        assertEquals(a.getString(R.string.label_publish_event), a.getSupportActionBar().getTitle().toString());
        type(a, R.id.text_publish_event_name, "西溪湿地徒步");
        type(a, R.id.text_publish_event_limit, "20");

        click(a, R.id.item_publish_event_category);
        Intent pickLabel = shadowOf(a).getNextStartedActivity();
        PublishEventCategoryActivity labels = open(PublishEventCategoryActivity.class, pickLabel);
        // Labels come from the server; waiting for one known label means the list has arrived.
        waitFor(() -> shows(labels, "登山"));
        assertEquals(labels.getString(R.string.label_publish_event_category), labels.getSupportActionBar().getTitle().toString());
        // Submit stays off until a label is tapped.
        assertFalse(labels.findViewById(R.id.btn_submit).isEnabled());
        tapOn(labels, "登山");
        click(labels, R.id.btn_submit);
        // Returns the label screen's real result to the form.
        shadowOf(a).receiveResult(pickLabel, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());

        click(a, R.id.item_publish_event_address);
        Intent pickAddress = shadowOf(a).getNextStartedActivity();
        PublishEventAddressActivity address = open(PublishEventAddressActivity.class, pickAddress);
        type(address, R.id.edit_search, "西溪湿地东门");
        ((EditText) address.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        shadowOf(address).clickMenuItem(R.id.action_submit);
        shadowOf(a).receiveResult(pickAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        pickTime(a, R.id.item_publish_event_start_time, 3, 9);
        pickTime(a, R.id.item_publish_event_end_time, 3, 12);
        // With name, limit, label, address and both times set, the submit action turns on.
        assertTrue(submitEnabled(a));
        shadowOf(a).clickMenuItem(R.id.action_submit);

        UserProfile me = AccountUtils.getUser();
        // Publishing is not finished when the click returns, so the test waits until the server
        // lists exactly one event.
        waitFor(() -> { try { return published(me).size() == 1; } catch (Exception e) { throw new RuntimeException(e); } });
        JsonObject e = published(me).get(0).getAsJsonObject();
        assertEquals("西溪湿地徒步", e.get("name").getAsString());
        // The label id comes from the label tapped on the category screen.
        assertEquals("22", e.get("label_id").getAsString());
        assertEquals("西溪湿地东门", e.get("address").getAsString());
        assertEquals("上海市", e.get("city").getAsString());
        assertEquals(20, e.get("join_limit").getAsInt());
        // Times are in seconds: 09:00 to 12:00 on the same day differ by 3 × 3600 = 10800.
        assertEquals(3 * 3600, e.get("end_time").getAsLong() - e.get("start_time").getAsLong());
        waitFor(() -> a.getString(R.string.publish_event_success).equals(ShadowToast.getTextOfLatestToast()));
        // A fresh home screen must list the new event.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(home, "西溪湿地徒步"));
    }

    @Test
    public void addressSearchStillFindsThePlaceAfterLeavingTheScreenAndComingBack() throws Exception {
        // The app-wide location is saved here and restored in finally, since other tests share it.
        Location before = GatherTogetherApp.getUserInfo();
        Location here = new Location();
        here.city = "杭州市";
        here.latitude = 30.27;
        here.longitude = 120.15;
        GatherTogetherApp.setUserInfo(here);
        try {
            ActivityController<PublishEventAddressActivity> screen = Robolectric.buildActivity(PublishEventAddressActivity.class).setup();
            ShadowLooper.idleMainLooper();
            // Takes the screen through pause, stop, restart, start and resume before any search is
            // typed.
            screen.pause().stop().restart().start().resume();
            PublishEventAddressActivity address = screen.get();
            type(address, R.id.edit_search, "西溪湿地东门");
            ((EditText) address.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
            ShadowLooper.idleMainLooper();
            shadowOf(address).clickMenuItem(R.id.action_submit);
            // The result carries the searched name as the address.
            assertEquals("西溪湿地东门", ((LocationInfo) shadowOf(address).getResultIntent().getSerializableExtra("extra_address")).address);
        } finally {
            GatherTogetherApp.setUserInfo(before);
        }
    }

    @Test
    public void incompleteProfileIsAskedToCompleteBeforePublishing() throws Exception {
        // Unlike newEventForm, the profile is not completed here.
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.mTabHost.setCurrentTab(1);
        PublishActivity chooser = open(PublishActivity.class, shadowOf(home).getNextStartedActivity());
        click(chooser, R.id.btn_publish_event);
        // The chooser shows the complete-your-profile dialog instead of opening the form, and
        // stays open.
        assertEquals(chooser.getString(R.string.person_edit_perfection), message(latestDialog()));
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void missingTitleOrTimeKeepsTheEventUnsent() throws Exception {
        PublishEventActivity a = newEventForm();
        fillAllButTheName(a);
        assertFalse(submitEnabled(a));          // no title

        type(a, R.id.text_publish_event_name, "晨练太极");
        assertTrue(submitEnabled(a));
        pickTime(a, R.id.item_publish_event_end_time, 3, 8);   // ends before it starts
        // Times in the wrong order are caught on submit, and the toast appears after the click.
        shadowOf(a).clickMenuItem(R.id.action_submit);
        assertEquals(a.getString(R.string.publish_event_end_start_time_avaliable), ShadowToast.getTextOfLatestToast());

        // Clearing toasts makes the next assertion pass only on a toast raised by the pick itself.
        ShadowToast.reset();
        pickTime(a, R.id.item_publish_event_start_time, 0, 20);  // today is too soon
        // A start on the same day is refused as soon as it is picked, with no submit.
        assertEquals(a.getString(R.string.publish_time_after_one_day), ShadowToast.getTextOfLatestToast());
        // None of the attempts reached the server.
        assertEquals(0, published(AccountUtils.getUser()).size());
    }

    @Test
    public void aQuickSecondTapOnSubmitPublishesTheEventOnce() throws Exception {
        PublishEventActivity a = newEventForm();
        fillAllButTheName(a);
        type(a, R.id.text_publish_event_name, "晨练太极");
        assertTrue(submitEnabled(a));
        // Two taps with no looper idling between them, so the second comes before the main looper
        // has run anything from the first.
        shadowOf(a).clickMenuItem(R.id.action_submit);
        shadowOf(a).clickMenuItem(R.id.action_submit);

        UserProfile me = AccountUtils.getUser();
        waitFor(() -> { try { return published(me).size() > 0; } catch (Exception e) { throw new RuntimeException(e); } });
        // Waits 2 seconds of wall-clock time after the first event appears, so a second request,
        // if one was sent, has time to land before counting.
        long settled = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, published(me).size());
    }

    @Test
    public void editOrResubmitMyEventByItsState() throws Exception {
        UserProfile me = signIn();
        // Rejected: everything may change, and the event is submitted again.
        String rejected = publishEvent(me, "周末读书会");
        // setEventStatus forces the state the form then reads: "2" here, "0" for the verifying
        // event below.
        server.setEventStatus(rejected, "2");
        PublishEventActivity a = open(PublishEventActivity.class, editIntent(rejected));
        waitFor(() -> !latestDialog().isShowing());   // the event is (re)loaded
        assertTrue(a.findViewById(R.id.text_publish_event_name).isEnabled());
        type(a, R.id.text_publish_event_name, "周日读书会");
        shadowOf(a).clickMenuItem(R.id.action_submit);
        waitFor(() -> { try { return "周日读书会".equals(eventOnServer(rejected, me).get("name").getAsString()); } catch (Exception e) { throw new RuntimeException(e); } });
        // Resubmitting moves the event's status to "1".
        assertEquals("1", eventOnServer(rejected, me).get("status").getAsString());

        // Verifying: nothing may change; submitting offers to cancel it.
        String verifying = publishEvent(me, "周末观鸟");
        server.setEventStatus(verifying, "0");
        PublishEventActivity b = open(PublishEventActivity.class, editIntent(verifying));
        // Opening a verifying event shows the wait dialog first; after confirming it, the form's
        // fields are locked.
        waitFor(() -> message(latestDialog()).equals(b.getString(R.string.publish_event_verify_wait_title)));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.findViewById(R.id.text_publish_event_name).isEnabled());
        assertFalse(b.findViewById(R.id.item_publish_event_start_time).isEnabled());
        shadowOf(b).clickMenuItem(R.id.action_submit);
        // Submitting a verifying event asks for confirmation; confirming it closes the form and
        // leaves status "3".
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(b::isFinishing);
        assertEquals("3", eventOnServer(verifying, me).get("status").getAsString());

        // Passed: only the address and the times may change; opened from the event's own page.
        String passed = publishEvent(me, "周末骑行");
        // This event keeps the status publishEvent gave it and is reached from its detail page
        // rather than the published list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("extra_id", passed);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, i).setup().get();
        waitFor(() -> shows(detail, "周末骑行"));
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        // The edit action asks first; confirming starts the form.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        PublishEventActivity c = open(PublishEventActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> !latestDialog().isShowing());
        assertFalse(c.findViewById(R.id.text_publish_event_name).isEnabled());
        assertFalse(c.findViewById(R.id.item_publish_event_category).isEnabled());
        assertTrue(c.findViewById(R.id.item_publish_event_start_time).isEnabled());
        // New times five days out, 09:00 to 12:00, so the same 3-hour span is checked on a
        // different day.
        pickTime(c, R.id.item_publish_event_start_time, 5, 9);
        pickTime(c, R.id.item_publish_event_end_time, 5, 12);
        shadowOf(c).clickMenuItem(R.id.action_submit);
        // Waits until the server's span matches; the name, locked on the form, must be unchanged.
        waitFor(() -> { try { JsonObject e = eventOnServer(passed, me); return e.get("end_time").getAsLong() - e.get("start_time").getAsLong() == 3 * 3600; } catch (Exception e) { throw new RuntimeException(e); } });
        assertEquals("周末骑行", eventOnServer(passed, me).get("name").getAsString());
    }

    /** What my published list opens for one of my events that isn't live: the form with that event. */
    private static Intent editIntent(String eventId) throws Exception {
        // The account tab lists the user's own events; tapping one by name produces the intent
        // returned.
        MainActivity home = accountTab();
        String name = nameOf(eventId);
        waitFor(() -> shows(home, name));
        tapOn(home, name);
        return shadowOf(home).getNextStartedActivity();
    }

    private static String nameOf(String eventId) throws Exception {
        // Names are read from the server with the stored user's credentials.
        return eventOnServer(eventId, AccountUtils.getUser()).get("name").getAsString();
    }
}
