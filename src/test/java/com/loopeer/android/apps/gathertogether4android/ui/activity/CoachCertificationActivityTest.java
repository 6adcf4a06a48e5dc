/*
 * Tests the coach certification form. One test opens it from the settings row and fills the name,
 * the sex through a list dialog, and the club and introduction through screens that return a
 * result. It also adds a photo saved as a PNG in the cache dir. It then submits and checks on the
 * server that the stored certification carries each value, a status of "0" and an image that can
 * be read. The other test starts the form from a refused, editable certification passed in the
 * intent. It enters edit mode, changes the sex, and checks that back asks first and that the
 * negative button keeps the screen open.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.CoachProfile;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.CertifyState;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoachCertificationActivityTest extends AppTestBase {

    /** Opens the screen from its settings row once the certification state has loaded. */
    static CoachCertificationActivity open() throws Exception {
        // The row is enabled only once the certification state has loaded, so the click waits for
        // that. Idling then lets the click start the screen, and its recorded intent builds the
        // returned activity.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.setting_coach_certificate);
        waitFor(row::isEnabled);
        row.performClick();
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(CoachCertificationActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** Clicks a view that opens another screen for a result and hands back that screen's answer. */
    private static void answer(Activity activity, View view, Intent data) {
        // The click must start an activity for result, or getNextStartedActivityForResult yields
        // nothing to answer. The answer is delivered with RESULT_OK and the given data.
        view.performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    @Test
    public void submitsApplicationWithUploadedPhoto() throws Exception {
        UserProfile user = signIn();
        // The up_token inside data of the initialize response is stored as the upload token, so
        // the photo upload on submit works without the home screen having run.
        JsonObject init = new Gson().fromJson(call("GET", "/system/initialize", null), JsonObject.class);
        // the upload token the home screen stores at start
        PrefsUtils.setQiniuToken(RuntimeEnvironment.getApplication(), init.getAsJsonObject("data").get("up_token").getAsString());

        CoachCertificationActivity activity = open();
        // Submit starts disabled on an empty form; it is checked as enabled only after every field
        // and the photo are filled.
        assertFalse(activity.findViewById(R.id.btn_coach_certificate_submit).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_coach_name)).setText("Li Lei");
        activity.findViewById(R.id.coach_sex_selector).performClick();
        // Idling shows the sex dialog; its first item (position 0) is then picked, which the
        // server later stores as sex "0".
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The club and introduction screens answer under the same extra key, each carrying its own
        // text.
        answer(activity, activity.findViewById(R.id.coach_clubname), new Intent().putExtra("extra_publish_desc", "Riverside Club"));
        answer(activity, activity.findViewById(R.id.coach_person_intro), new Intent().putExtra("extra_publish_desc", "Ten years of tennis"));
        File photo = new File(activity.getCacheDir(), "coach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40×40 bitmap compressed to PNG at quality 100 gives the picker a real file
            // to hand back.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup photos = (ViewGroup) activity.findViewById(R.id.image_coach_intro);
        // The first child of the photo grid's first cell is tapped; its answer carries the file's
        // URI as data.
        answer(activity, ((ViewGroup) photos.getChildAt(0)).getChildAt(0), new Intent().setData(Uri.fromFile(photo)));

        View submit = activity.findViewById(R.id.btn_coach_certificate_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The screen finishes after the submit completes, so the wait on isFinishing marks the
        // request as done before the server is read.
        waitFor(activity::isFinishing);

        assertEquals(activity.getString(R.string.coach_cert_submit_toast), ShadowToast.getTextOfLatestToast());
        JsonObject cert = new Gson().fromJson(call("GET", "/coachCert/detail?account_id=" + user.id + "&token=" + user.token, null),
                JsonObject.class).getAsJsonObject("data");
        assertEquals("Li Lei", cert.get("name").getAsString());
        assertEquals("0", cert.get("sex").getAsString());
        assertEquals("Riverside Club", cert.get("club").getAsString());
        assertEquals("Ten years of tennis", cert.get("summary").getAsString());
        // A new application is stored with status "0".
        assertEquals("0", cert.get("status").getAsString());
        // Opening the stored image URL and reading one byte shows the uploaded photo is served;
        // read() would give -1 on an empty stream.
        try (InputStream in = new URL(cert.get("image").getAsString()).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void backWithUnsavedEditsAsksBeforeLeaving() throws Exception {
        signIn();
        // A refused certification with isEdit "1" is passed in, and the edit menu item then
        // switches the form into edit mode.
        CoachProfile refused = new CoachProfile();
        refused.name = "Li Lei";
        refused.status = CertifyState.REFUSED;
        refused.isEdit = "1";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CoachCertificationActivity.class).putExtra("extra_coach_cert_detail", refused);
        CoachCertificationActivity activity = Robolectric.buildActivity(CoachCertificationActivity.class, i).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        activity.findViewById(R.id.coach_sex_selector).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        // The sex change to position 1 counts as an unsaved edit, so back shows a confirm dialog
        // instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "是否放弃对资料的编辑"));
        assertEquals("继续编辑", ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button keeps editing, so the activity is still not finishing afterwards.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }
}
