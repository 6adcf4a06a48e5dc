/*
 * Checks the text input screen as it is opened for a result by the coach certification screen's
 * club name row. Input past the caller's limit is cut and a toast names the limit, and the
 * submitted text lands in the row. The result is handed back by passing the input screen's result
 * code and intent to the caller's shadow, because the two screens are built separately.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.widget.EditText;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TextInputActivityTest extends AppTestBase {

    @Test
    public void returnsTheTextCutToTheCallersLimit() throws Exception {
        signIn();
        CoachCertificationActivity caller = CoachCertificationActivityTest.open();
        caller.findViewById(R.id.coach_clubname).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();

        TextInputActivity activity = Robolectric.buildActivity(TextInputActivity.class, request.intent).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.edit_text_input);
        String text = String.join("", java.util.Collections.nCopies(14, "网球俱乐部")); // 70 characters; the club name takes 60
        edit.setText(text);
        // Setting 70 characters keeps only the first 60 and raises the toast at once, so the cut
        // happens as text is entered, not on submit.
        assertEquals(text.substring(0, 60), edit.getText().toString());
        assertEquals(activity.getString(R.string.comment_input_max_length, 60), ShadowToast.getTextOfLatestToast());

        // The menu's submit item sets the result code and intent that are read on the next line.
        shadowOf(activity).clickMenuItem(R.id.action_submit);
        shadowOf(caller).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // The row's second text shows what came back, which must be the cut 60 characters and not
        // the 70 typed.
        assertEquals(text.substring(0, 60), ((SeparateListItem) caller.findViewById(R.id.coach_clubname)).getText2().getText().toString());
    }

    @Test
    public void aFullTextCanBeReplacedByAShorterOne() throws Exception {
        signIn();
        CoachCertificationActivity caller = CoachCertificationActivityTest.open();
        caller.findViewById(R.id.coach_clubname).performClick();
        ShadowLooper.idleMainLooper();
        TextInputActivity activity = Robolectric.buildActivity(TextInputActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.edit_text_input);
        // 12 copies of a five-character string give exactly 60 characters, which fills the field
        // to its limit.
        edit.setText(String.join("", java.util.Collections.nCopies(12, "网球俱乐部")));
        // Replacing all 60 characters with 7 must succeed although the field is full, so the limit
        // may block only growth past 60, not edits that shrink the text.
        edit.getText().replace(0, edit.length(), "河畔网球俱乐部");
        assertEquals("河畔网球俱乐部", edit.getText().toString());
    }
}
