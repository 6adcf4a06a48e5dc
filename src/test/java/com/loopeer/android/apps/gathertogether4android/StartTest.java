/*
 * Checks the first run: the launcher activity finishes and opens the wizard, a swipe on each page
 * moves on one page and opens nothing, and a swipe on the last page opens login. The wizard is
 * also expected to save version 1 in the default shared preferences. Robolectric starts each test
 * with empty preferences, so the app sees a first run.
 */
package com.loopeer.android.apps.gathertogether4android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.loopeer.android.apps.gathertogether4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.WizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A finger drawn right to left across most of the pager, then lifted. */
    private static void dragLeft(ViewPager pager) {
        // Half the height, so the drag runs across the pager's middle.
        float y = pager.getHeight() / 2f;
        // From 90% to 10% of the width: a 720 px pager is dragged from 648 to 72.
        float from = pager.getWidth() * 0.9f;
        float to = pager.getWidth() * 0.1f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves, 30 ms apart, each a tenth of the way, e.g. 57.6 px on a 720 px pager.
        for (int step = 1; step <= 10; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 30, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
        }
        // Lifts 30 ms after the last move, at the end point.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, to, y, 0));
        // Advances the looper a full second so the settle animation ends before the current page
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstRunGoesThroughTheWizardToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GatherTogetherApp);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        // On a first run the launcher activity finishes at once instead of staying on screen.
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WizardActivity.class.getName(), next.getComponent().getClassName());

        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class, next).setup().get();
        // Runs queued main-looper work so the pager is ready before it is dragged.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) wizard.findViewById(R.id.viewpager_wizard);
        int pages = pager.getAdapter().getCount();
        // Pages 1 to count-1 are each reached by one swipe, and the wizard must not start anything
        // on the way.
        for (int page = 1; page < pages; page++) {
            dragLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            assertNull(shadowOf(wizard).getNextStartedActivity());
        }
        // A swipe on the last page goes past the end, and the wizard must then start login.
        dragLeft(pager);

        assertEquals(LoginActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        // Reading 0 as the default means a missing key fails the check, just as a wrong value
        // does.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("wizard_version", 0));
    }
}
