/*
 * Displays the score rules returned by the server: the progress display closes, then the HTML
 * content is loaded into the activity's web view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.ContentBody;

class ScoreRuleCallback extends ApiCallback<ContentBody> {

    final ScoreRuleActivity activity;

    ScoreRuleCallback(ScoreRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ContentBody> result) {
        activity.dismissProgress();
        // With a null base URL and UTF-8 encoding, the page is rendered from the string itself,
        // and relative links have no base to resolve against.
        activity.ruleContent.loadDataWithBaseURL(null, result.mData.content, "text/html", "utf-8", null);
        // Unlike the other callbacks here, the base onResult runs last, after the page load.
        super.onResult(result);
    }
}
