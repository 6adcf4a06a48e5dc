/*
 * Shows a document in a WebView. onCreate takes the system API client, shows a progress indicator
 * and requests document "1", and ProtocolCallback receives the response with this activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.SystemApi;

public class ProtocolActivity extends SocialSportBaseActivity {
    private SystemApi protocolService;

    @Bind(R.id.protocol_content)
    WebView protocolContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        protocolService = ApiClient.getSystemApi();
        loadProtocol();
    }

    private void loadProtocol() {
        showProgress("");
        protocolService.getDocument("1", new ProtocolCallback(this));
    }
}
