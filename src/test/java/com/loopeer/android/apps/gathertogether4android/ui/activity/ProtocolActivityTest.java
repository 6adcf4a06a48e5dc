/*
 * Opens the agreement screen the way the settings row does and checks that its web view shows the
 * agreement text the server holds.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.webkit.WebView;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProtocolActivityTest extends AppTestBase {

    @Test
    public void showsTheAgreementFromTheServer() throws Exception {
        signIn();
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class, SettingActivityTest.openFromSettings(R.id.setting_protocol)).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.protocol_content));
        // The page is filled only after the server answers, so the test waits for the first
        // loadDataWithBaseURL call before comparing.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);

        assertEquals(server.data.getAsJsonObject("documents").get("1").getAsString(), web.getLastLoadDataWithBaseURL().data);
    }
}
