/*
 * Tab content factory that returns the same realtabcontent view of MainActivity for every tag, so
 * all tabs share one container.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.TabHost;

import com.loopeer.android.apps.gathertogether4android.R;

class MainTabContentFactory implements TabHost.TabContentFactory {
    final MainActivity activity;

    MainTabContentFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return activity.findViewById(R.id.realtabcontent);
    }
}
