/*
 * Checks the splash advert path. A start of the home screen launches AdDownloadService, whose
 * download leaves the image in app-private storage, and the next splash screen shows that image
 * with a skip link that opens home. download runs the service on an intent and waits until it
 * stops itself. advertIntent builds such an intent directly from a NamedImage, which the second
 * test uses to show that a failed image download is retried under the same advert id.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.NamedImage;
import com.loopeer.android.apps.gathertogether4android.ui.service.AdDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void advertFetchedAtStartShowsOnTheNextSplashAndSkipOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit, unlike apply, writes the preference synchronously, so it is stored before any
        // screen below is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("wizard_version", 1).commit();
        signIn();

        Robolectric.buildActivity(MainActivity.class).setup();
        // The service is started by work the home screen does after setup, so the test waits for a
        // recorded service start; peek leaves it queued for the get on the next line.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(AdDownloadService.class.getName(), download.getComponent().getClassName());
        download(download);
        // The expected bytes are the test server's operator.png, kept base64 encoded in its data,
        // and they must match the saved file byte for byte.
        byte[] image = Base64.getDecoder().decode(server.data.getAsJsonObject("files").get("operator.png").getAsString());
        assertTrue(Arrays.equals(image, Files.readAllBytes(app.getFileStreamPath(AdDownloadService.adImageFileName).toPath())));

        // the 3 s fade plays in real time, not all at once while the looper idles
        ShadowChoreographer.setPaused(true);
        // The splash is built from the package's launch intent, as a launcher would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // With an advert already saved, the splash stays open and shows the image instead of
        // moving on.
        assertFalse(splash.isFinishing());
        assertNotNull(((ImageView) splash.findViewById(R.id.image_splash_ad)).getDrawable());
        assertTrue(shows(splash, splash.getString(R.string.splash_skip)));
        splash.findViewById(R.id.text_splash_skip).performClick();
        // Skip finishes the splash and starts home at once, while the paused fade has not run.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advertWhoseImageFailedIsFetchedAgainWithTheSameId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NamedImage advert = new NamedImage();
        advert.id = "ad-" + newPhone();
        // The file URL comes from the server's API URL with /api/v1 swapped for the files path;
        // not-there.png makes the image download fail.
        advert.image = server.url().replace("/api/v1", "/files/not-there.png");
        download(advertIntent(advert));
        // After the failure, nothing is stored under the advert file name.
        assertFalse(app.getFileStreamPath(AdDownloadService.adImageFileName).exists());

        advert.image = server.url().replace("/api/v1", "/files/operator.png");
        // The same advert id with a working image now saves the file, so the earlier failure did
        // not mark this id as handled.
        download(advertIntent(advert));
        assertTrue(app.getFileStreamPath(AdDownloadService.adImageFileName).exists());
    }

    private static Intent advertIntent(NamedImage advert) {
        return new Intent(RuntimeEnvironment.getApplication(), AdDownloadService.class).putExtra("extra_advert", advert);
    }

    /** Runs the download service on the intent until it stops itself. */
    private static void download(Intent intent) throws Exception {
        // startCommand(0, 1) passes no flags and start id 1.
        AdDownloadService service = Robolectric.buildService(AdDownloadService.class, intent).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }
}
