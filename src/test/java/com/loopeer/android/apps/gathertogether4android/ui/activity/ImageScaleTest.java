/*
 * Checks that tapping a feed's image on its detail screen starts the full-screen image viewer with
 * that image's URL. A signed-in user with a completed profile posts a feed straight to the server.
 * The stored entry is then read back from the list endpoint, and its id opens the detail screen.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.librarys.imagegroupview.ImageScaleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImageScaleTest extends AppTestBase {

    @Test
    public void feedImageOpensFullScreen() throws Exception {
        UserProfile me = completeProfile(signIn(), "Ann");
        AccountUtils.setUser(me);
        JsonObject feed = new JsonObject();
        feed.addProperty("account_id", me.id);
        feed.addProperty("token", me.token);
        feed.addProperty("content", "evening run");
        feed.addProperty("image", "operator.png");
        call("POST", "/feed/submit", feed.toString());
        // The first entry in this account's feed list is taken as the feed just submitted. Its
        // server id and its stored image value drive the checks below.
        JsonObject stored = new Gson().fromJson(call("GET", "/feed/list?scan_account_id=" + me.id, null), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("extra_id", stored.get("id").getAsString()).putExtra("extra_activity_name", "FeedDetailActivity");
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get();
        // The detail loads asynchronously, so the image is tapped only after the posted content is
        // on screen.
        waitFor(() -> shows(detail, "evening run"));
        detail.findViewById(R.id.image).performClick();

        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageScaleActivity.class.getName(), full.getComponent().getClassName());
        // The extra is compared with the image value as the server stored it, not with the
        // uploaded name "operator.png". Any rewriting of the name by the server therefore still
        // passes.
        assertEquals(stored.get("image").getAsString(), full.getStringExtra("image_url"));
    }
}
