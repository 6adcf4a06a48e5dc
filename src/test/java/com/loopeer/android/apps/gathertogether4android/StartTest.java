package com.loopeer.android.apps.gathertogether4android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.loopeer.android.apps.gathertogether4android.ui.activity.WizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToTheWizardOnFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GatherTogetherApp);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertTrue(launcher.isFinishing());
        assertEquals(WizardActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
