/*
 * Handles taps on the middle button of MainActivity's tab host by opening the publish screen
 * through ActivityLauncher; no tab is switched here.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.ui.widget.WithButtonFragmentTabHost;

class MainTabButtonListener implements WithButtonFragmentTabHost.OnMiddleButtonClickListener {
    final MainActivity activity;

    MainTabButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ActivityLauncher.openPublish(activity);
    }
}
