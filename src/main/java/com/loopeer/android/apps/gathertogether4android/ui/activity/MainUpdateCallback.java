/*
 * Checks a version reply. When its versionCode is above the fixed build value, it shows a
 * non-cancelable dialog with the HTML description in a WebView. The update-now button hands the
 * url and message to UpdateDialogListener.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.VersionInfo;

class MainUpdateCallback extends ApiCallback<VersionInfo> {
    final MainActivity activity;

    MainUpdateCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<VersionInfo> result) {
        super.onResult(result);
        if (!activity.isFinishing()) {
            final VersionInfo data = result.mData;
            // 45 is the version code of this build
            if (data != null && data.versionCode > 45) {
                final String url = data.url;
                final String message = data.message;
                final WebView webview = new WebView(activity);
                // The description is rendered as HTML, and with a null base URL, relative links in
                // it have no base to resolve against.
                webview.loadDataWithBaseURL(null, data.description, "text/html", "utf-8", null);
                // The negative button has a null listener, so it only closes the dialog, and
                // setCancelable(false) stops back or outside taps from closing it.
                new AlertDialog.Builder(activity).setTitle(message).setView(webview).setPositiveButton(R.string.update_now, new UpdateDialogListener(this, url, message)).setNegativeButton(R.string.update_not_now, null).setCancelable(false).show();
            }
        }
    }
}
