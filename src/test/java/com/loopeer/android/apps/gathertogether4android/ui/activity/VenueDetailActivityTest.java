/*
 * Exercises the venue detail screen against the test server. The header loads, reviews and cards
 * appear, the location menu opens a map with a marker, and the call row dials only after its
 * dialog is confirmed. Reviews can be written with stars and a photo, are refused for an
 * incomplete profile, and can be replied to and the reply deleted. Shared helpers create users and
 * reviews over HTTP, read the comment list back, and open the screen through the launcher.
 * openDetail waits for the venue text, so every test starts with the header loaded.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A tall screen, so that the venue header and its review rows are laid out together.
@Config(qualifiers = "h3000dp")
public class VenueDetailActivityTest extends AppTestBase {

    /** Another user of the app reviews the venue. */
    private static void review(UserProfile who, String content) throws Exception {
        // Posts straight to the comment endpoint for venue 1 with a fixed five-star score,
        // skipping the write screen so that other tests can seed reviews.
        JsonObject body = new JsonObject();
        body.addProperty("account_id", who.id);
        body.addProperty("token", who.token);
        body.addProperty("content", content);
        body.addProperty("comment_type", "2");
        body.addProperty("venue_id", "1");
        body.addProperty("star", "5.0");
        call("POST", "/comment/submit", body.toString());
    }

    /**
     * Returns the venue's comment list as sent by the server; the tests read index 0 as the newest
     * entry, so they rely on that ordering.
     */
    private static JsonArray reviews() throws Exception {
        return new Gson().fromJson(call("GET", "/comment/list?venue_id=1", null), JsonObject.class).getAsJsonArray("data");
    }

    /**
     * Registers a fresh phone number and completes the profile, since writing a review is refused
     * for an incomplete profile.
     */
    static UserProfile person(String nick) throws Exception {
        return completeProfile(register(newPhone(), "secret1"), nick);
    }

    /** The venue screen as a venue row opens it, once the venue has loaded. */
    static VenueDetailActivity openDetail() throws Exception {
        // The launcher is called from a plain host, so the test covers the intent it builds as
        // well as the screen it opens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openVenueDetail(host, "1");
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), i.getComponent().getClassName());
        VenueDetailActivity a = Robolectric.buildActivity(VenueDetailActivity.class, i).setup().visible().get();
        waitFor(() -> shows(a, "8片标准场地。"));
        return a;
    }

    /**
     * Returns null while the adapter position has no bound holder, so callers inside waitFor check
     * for null before reading a row.
     */
    private static View row(VenueDetailActivity a, int position) {
        RecyclerView.ViewHolder h = a.getRecyclerView().findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void venueShowsItsDetailReviewsAndCards() throws Exception {
        // The review is posted before the screen opens, so it is part of the first load.
        review(person("阿乙"), "场地很新");
        VenueDetailActivity a = openDetail();
        waitFor(() -> shows(a, "场地很新"));
        assertTrue(shows(a, "西湖羽毛球馆"));
        assertTrue(shows(a, "阿乙"));
        assertTrue(shows(a, "十次卡"));
        assertTrue(shows(a, "月卡"));
    }

    @Test
    public void mapShowsAMarkerAtTheVenue() throws Exception {
        VenueDetailActivity a = openDetail();
        shadowOf(a).clickMenuItem(R.id.action_location);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), i.getComponent().getClassName());

        MapActivity map = Robolectric.buildActivity(MapActivity.class, i).setup().get();
        // The first overlay on the map is expected to be the venue's marker.
        MarkerOptions marker = ((MapView) map.findViewById(R.id.map_view)).getMap().overlays.get(0);
        assertEquals(30.272, marker.position.latitude, 1e-9);
        assertEquals(120.140, marker.position.longitude, 1e-9);
    }

    @Test
    public void callConfirmsThenDialsTheVenue() throws Exception {
        // Registers a dialler for the exact call intent, so the package manager can resolve it
        // when the screen starts the call.
        Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0571-12345678"));
        ResolveInfo dialler = new ResolveInfo();
        dialler.activityInfo = new ActivityInfo();
        dialler.activityInfo.packageName = "com.android.dialer";
        dialler.activityInfo.name = "com.android.dialer.Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialler);

        VenueDetailActivity a = openDetail();
        // Row 0 holds the venue header, which contains the call area.
        row(a, 0).findViewById(R.id.call_layout).performClick();
        assertEquals("0571-12345678", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // Nothing is started before the dialog is answered.
        assertNull(shadowOf(a).getNextStartedActivity());

        // On this dialog the negative button is the one that goes on to dial.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:0571-12345678", started.getDataString());
    }

    @Test
    public void writeAReviewWithStarsAndAPhoto() throws Exception {
        UserProfile me = person("阿甲");
        AccountUtils.setUser(me);
        // The photo upload needs an upload token in prefs, which is taken from the server's
        // initialize reply.
        JsonObject init = new Gson().fromJson(call("GET", "/system/initialize", null), JsonObject.class);
        PrefsUtils.setQiniuToken(RuntimeEnvironment.getApplication(), init.getAsJsonObject("data").get("up_token").getAsString());
        VenueDetailActivity detail = openDetail();

        detail.findViewById(R.id.btn_comment).performClick();
        // Idling lets the click's posted work run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(WriteCommentActivity.class.getName(), i.getComponent().getClassName());
        WriteCommentActivity w = Robolectric.buildActivity(WriteCommentActivity.class, i).setup().visible().get();
        ShadowLooper.idleMainLooper();

        ((RatingBar) w.findViewById(R.id.comment_score_rating)).setRating(4);
        ((EditText) w.findViewById(R.id.comment_content_et)).setText("灯光很好");
        // Writes a 40 by 40 PNG into the cache directory to stand for the picked photo.
        File photo = new File(w.getCacheDir(), "court.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup photos = (ViewGroup) w.findViewById(R.id.comment_img);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Answers the picker with the file's URI, as a gallery would.
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        w.findViewById(R.id.commit_submit_btn).performClick();
        // The write screen finishes itself once the submit succeeds.
        waitFor(w::isFinishing);
        JsonObject mine = reviews().get(0).getAsJsonObject();
        assertEquals("灯光很好", mine.get("content").getAsString());
        assertEquals("4.0", mine.get("star").getAsString());
        assertEquals(me.id, mine.get("account_id").getAsString());
        // The stored image URL must serve at least one byte, which shows the upload reached
        // storage.
        try (InputStream in = new URL(mine.get("image").getAsString()).openStream()) {
            assertTrue(in.read() >= 0);
        }

        // Hands the write screen's result back to the detail screen, which then reloads its
        // reviews.
        shadowOf(detail).receiveResult(i, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        waitFor(() -> shows(detail, "灯光很好"));
    }

    @Test
    public void reviewRefusedWithAnIncompleteProfile() throws Exception {
        // signIn alone leaves the profile incomplete, which is the case this test needs.
        signIn();
        VenueDetailActivity detail = openDetail();
        detail.findViewById(R.id.btn_comment).performClick();
        assertEquals(detail.getString(R.string.person_edit_perfection),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void replyToAReviewThenDeleteMyReply() throws Exception {
        review(person("阿乙"), "周末人多吗");
        // Taken before the reply, so the count can be compared once the reply is deleted.
        int before = reviews().size();
        UserProfile me = person("阿甲");
        AccountUtils.setUser(me);
        VenueDetailActivity a = openDetail();
        // Row 1 is the first review, below the header row.
        waitFor(() -> row(a, 1) != null && text(row(a, 1), R.id.comment_content).equals("周末人多吗"));

        row(a, 1).findViewById(R.id.comment_content).performClick();
        ShadowLooper.idleMainLooper();
        // Fills the screen's reply box and send button directly, once the tap on the review has
        // opened the reply.
        a.mComment.setText("不多");
        a.mSend.performClick();
        waitFor(() -> row(a, 1) != null && text(row(a, 1), R.id.comment_content).endsWith("不多"));
        JsonObject reply = reviews().get(0).getAsJsonObject();
        assertEquals(me.id, reply.get("account_id").getAsString());
        // The stored reply is the formatted reply prefix, holding the reviewer's nick and a colon,
        // followed by the typed text.
        assertEquals(a.getString(R.string.comment_reply, "阿乙：") + "不多", reply.get("content").getAsString());

        // Tapping my reply row opens a popup menu, and its confirm item deletes the reply.
        row(a, 1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_ok).performClick();
        waitFor(() -> row(a, 1) != null && text(row(a, 1), R.id.comment_content).equals("周末人多吗"));
        // The comment count returns to its earlier value, so the reply itself was removed on the
        // server.
        assertEquals(before, reviews().size());
    }
}
