package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends SocialSportBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.text_about_version)).setText(getString(R.string.about_version, version));
    }
}
