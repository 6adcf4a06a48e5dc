/*
 * Checks the About screen opened from its settings entry after signing in: the first text shows
 * the app name, and the version view shows the about_version string filled with 1.0.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AboutActivityTest extends AppTestBase {

    @Test
    public void showsNameAndVersion() throws Exception {
        signIn();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, SettingActivityTest.openFromSettings(R.id.setting_about)).setup().get();
        // The layout root is the first child of the content frame, and the name TextView is
        // expected to be that root's first child. Reordering the layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(activity.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.about_version, "1.0"),
                ((TextView) activity.findViewById(R.id.text_about_version)).getText().toString());
    }
}
