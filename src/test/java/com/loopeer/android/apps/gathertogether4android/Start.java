/*
 * main starts the API server, exposes its addresses as system properties, runs launch through
 * JUnitCore and exits with 0 on success or 1 on failure. launch walks the app's chain of
 * activities: each one is built from the intent that the one before it started while finishing.
 * The walk stops at the first activity that stays open, and that is the one captured.
 */
package com.loopeer.android.apps.gathertogether4android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.stub.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, in the app's host here (Robolectric): starts the API replacement on this machine,
 * creates the Application from the manifest, launches the launcher activity as a launcher would,
 * follows it to the screen it opens, prints the texts shown and writes a PNG of the window.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) throws Exception {
        ApiServer server = ApiServer.start();
        // Set before the run, since system properties are shared by the whole JVM, Robolectric's
        // sandbox included.
        System.setProperty("api.endpoint", server.url());
        System.setProperty("qiniu.up", server.uploadHost());
        Result r = new JUnitCore().run(Start.class);
        // JUnitCore prints nothing itself, so the stack traces of failures are written here.
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Intent for the activity the manifest marks as launcher; null ends the walk at once.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("--- " + intent.getComponent().getClassName());
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, resume and makes the window visible, as a real launch
            // would.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs work already queued on the main looper, such as posted navigation, before the
            // screen is read.
            ShadowLooper.idleMainLooper();
            printTexts(activity.getWindow().getDecorView());
            // The walk moves on only when the activity is finishing; one that starts another but
            // stays open ends it, as does one that finishes without starting any.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out window, e.g. 720x1280 for the configured 360x640 dp screen at
        // xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Path comes from -Dscreenshot, otherwise target/screenshot.png.
        File png = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + png);
    }

    /**
     * Depth-first print of non-empty texts; a hidden view's whole subtree is skipped.
     */
    private static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
