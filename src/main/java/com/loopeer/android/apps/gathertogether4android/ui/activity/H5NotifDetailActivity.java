package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Notice;

/**
 * Shows an official notice: its title in the action bar and its HTML content in a web view.
 */
public class H5NotifDetailActivity extends SocialSportBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_notif_detail);
        setHomeUpEnabled(true);
        Notice notice = (Notice) getIntent().getSerializableExtra("extra_object");
        setTitle(notice.title);
        ((WebView) findViewById(R.id.notif_content))
                .loadDataWithBaseURL(null, notice.content, "text/html", "utf-8", null);
    }
}
