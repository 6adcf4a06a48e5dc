/*
 * Drives the feedback screen under Robolectric, opened with the intent that the settings tests
 * build for its feedback row. One case fills both fields, submits from the menu and expects the
 * success toast once the screen is finishing. The other submits with nothing typed and expects the
 * empty-feedback toast, with the screen left open.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.widget.EditText;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void sendsFeedback() throws Exception {
        signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, SettingActivityTest.openFromSettings(R.id.setting_feedback)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_feedback_content)).setText("The map loads slowly");
        ((EditText) activity.findViewById(R.id.edit_feedback_contact)).setText("13800001111");
        shadowOf(activity).clickMenuItem(R.id.action_submit);
        // The submit result arrives later, so the toast is read only after the activity has
        // started finishing.
        waitFor(activity::isFinishing);

        assertEquals(activity.getString(R.string.feedback_success_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEmptyFeedback() throws Exception {
        signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, SettingActivityTest.openFromSettings(R.id.setting_feedback)).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_submit);

        // This is read straight after the click with no wait, so the refusal has to happen
        // synchronously inside the click.
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
