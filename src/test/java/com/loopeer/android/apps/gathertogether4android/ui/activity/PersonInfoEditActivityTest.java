/*
 * Tests the profile edit screen through the flows a user takes: opening it from the account tab,
 * filling fields through list dialogs, sub-screens started for a result and the system content
 * picker, then saving and checking what the server holds. pick and answer act for the user on
 * dialogs and started screens; answer consumes the started intent, runs that screen with it and
 * hands its result back, so the edit screen sees an ordinary activity result. The last test covers
 * the save action staying off for an incomplete form and the confirm-before-leaving dialog.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoEditActivityTest extends AppTestBase {

    /** Picks the entry with this text in the list dialog shown last. */
    private static void pick(String text) {
        // Reads the list of the most recent dialog, so it must be called after the tap that opened
        // that dialog.
        ListView list = ((AlertDialog) latestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (text.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        // Idling lets the choice take effect before the next call, which the address needs: after
        // picking the province, the next pick reads the dialog shown for the district.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen this one started for a result, lets the user act on it, and hands its result back. */
    private static Activity answer(PersonInfoEditActivity edit, Class<? extends Activity> cls, ScreenAction action) throws Exception {
        // Consumes the launch, so a second answer call sees the next screen started, not this one.
        Intent started = shadowOf(edit).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // The started screen is built from the very intent the edit screen sent, so it gets the
        // same extras.
        Activity next = Robolectric.buildActivity(cls, started).setup().get();
        action.run(next);
        // Lets the screen's posted work finish before its result code and data are read.
        ShadowLooper.idleMainLooper();
        shadowOf(edit).receiveResult(started, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        return next;
    }

    /**
     * Lets the lambdas call waitFor and other helpers that throw checked exceptions.
     */
    interface ScreenAction { void run(Activity a) throws Exception; }

    @Test
    public void changedProfileIsSavedOnTheServer() throws Exception {
        UserProfile me = signIn();
        MainActivity home = accountTab();
        home.findViewById(R.id.user_icon).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // Built from the intent the account tab's avatar tap starts, so the screen gets the
        // profile the app passes it.
        PersonInfoEditActivity edit = Robolectric.buildActivity(PersonInfoEditActivity.class, open).setup().get();

        ((EditText) edit.findViewById(R.id.person_info_nickname)).setText("Ann");
        edit.findViewById(R.id.person_info_sex).performClick();
        // This choice is what the server later holds as sex "1".
        pick("女");
        edit.findViewById(R.id.person_info_addr).performClick();
        pick("北京");
        pick("东城区");
        edit.findViewById(R.id.person_info_label).performClick();
        answer(edit, PersonTagActivity.class, a -> {
            ViewGroup tags = a.findViewById(R.id.tag_view_person);
            // The tags come from the server, so the action waits until they are laid out before
            // searching them.
            waitFor(() -> tags.getChildCount() > 0);
            for (int i = 0; i < tags.getChildCount(); i++)
                if ("夜跑".contentEquals(((TextView) tags.getChildAt(i)).getText())) tags.getChildAt(i).performClick();
            a.findViewById(R.id.btn_submit).performClick();
        });
        edit.findViewById(R.id.person_info_intro).performClick();
        answer(edit, TextInputActivity.class, a -> {
            ((EditText) a.findViewById(R.id.edit_text_input)).setText("I run at night");
            shadowOf(a).clickMenuItem(R.id.action_submit);
        });

        // Province and district show in one row, joined by a space, as the server stores the
        // address.
        assertTrue(shows(edit, "北京 东城区"));
        assertTrue(edit.saveMenuItem.isEnabled());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The stored user's nickname changing is the sign that the save request came back.
        waitFor(() -> "Ann".equals(AccountUtils.getUser().nickname));

        // Reads the raw account detail so each saved field is checked on the server, not just in
        // the stored user.
        JsonObject held = new Gson().fromJson(call("GET", "/account/detail?account_id=" + me.id + "&token=" + me.token, null), JsonObject.class)
                .getAsJsonObject("data");
        assertEquals("Ann", held.get("nickname").getAsString());
        assertEquals("1", held.get("sex").getAsString());
        assertEquals("北京 东城区", held.get("address").getAsString());
        assertEquals("夜跑", held.get("label").getAsString());
        assertEquals("I run at night", held.get("summary").getAsString());
        // Finishing is checked only after 500 ms of main-looper time have run, so a finish posted
        // with a delay up to that long is counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        // Unlike the first test, the profile is completed before the screen opens.
        UserProfile me = completeProfile(signIn(), "Ann");
        AccountUtils.setUser(me);
        MainActivity home = accountTab();
        waitFor(() -> !PrefsUtils.getQiniuToken(home).isEmpty());   // the upload token the home screen stores at start
        home.findViewById(R.id.user_icon).performClick();
        PersonInfoEditActivity edit = Robolectric.buildActivity(PersonInfoEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.person_info_addr).performClick();
        pick("北京");
        pick("东城区");

        File png = new File(edit.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40x40 PNG in the cache directory serves as the picked image; its file Uri is what
            // the picker answers with.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the avatar shows in its row; a second pick takes the place of the first
        ViewGroup avatar = edit.findViewById(R.id.person_info_avatar_layout).findViewById(R.id.avatar_edit_img);
        ((ViewGroup) avatar.getChildAt(0)).getChildAt(0).performClick();
        // The picker must be the system content chooser; only its intent is needed to route the
        // answer back.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        edit.findViewById(R.id.person_info_avatar_layout).performClick();
        // The second pick answers with the same file, so whichever pick wins, the saved avatar is
        // that one image.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        assertTrue(edit.saveMenuItem.isEnabled());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // A non-null avatar on the stored user marks the end of the upload and save.
        waitFor(() -> AccountUtils.getUser().avatar != null);
        String url = new Gson().fromJson(call("GET", "/account/detail?account_id=" + me.id + "&token=" + me.token, null), JsonObject.class)
                .getAsJsonObject("data").get("avatar").getAsString();
        // Reading at least one byte from the saved URL shows it serves content; read returns -1
        // only for an empty stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void incompleteFormCannotBeSavedAndLeavingAsksFirst() throws Exception {
        UserProfile me = signIn();
        // Opened directly with the signed-in profile in extra_object, not from the account tab.
        PersonInfoEditActivity edit = Robolectric.buildActivity(PersonInfoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoEditActivity.class).putExtra("extra_object", me)).setup().get();
        ((EditText) edit.findViewById(R.id.person_info_nickname)).setText("Ann");
        ShadowLooper.idleMainLooper();
        // A nickname alone doesn't complete the form, so save stays off.
        assertFalse(edit.saveMenuItem.isEnabled());

        edit.onBackPressed();
        // Back with unsaved changes asks first, and the screen stays open while the dialog shows.
        assertEquals(edit.getString(R.string.person_edit_give_up_resources_modify),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(edit.isFinishing());
        // The negative button is the one that leaves; after idling, the screen is finishing.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        ShadowLooper.idleMainLooper();
        assertTrue(edit.isFinishing());
    }
}
