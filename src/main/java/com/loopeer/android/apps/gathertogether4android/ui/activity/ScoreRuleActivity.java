/*
 * onCreate does all the work: it sets the layout, enables up navigation, shows progress and fires
 * one document request.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;

/**
 * Shows the points rules, document "2" of the system API; ScoreRuleCallback loads the reply.
 */
public class ScoreRuleActivity extends SocialSportBaseActivity {

    /**
     * Package-private and assigned before the request starts, so the callback, built with this
     * activity, finds the WebView already set.
     */
    WebView ruleContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_rule);
        setHomeUpEnabled(true);
        ruleContent = (WebView) findViewById(R.id.rule_content);
        showProgress("");
        ApiClient.getSystemApi().getDocument("2", new ScoreRuleCallback(this));
    }
}
