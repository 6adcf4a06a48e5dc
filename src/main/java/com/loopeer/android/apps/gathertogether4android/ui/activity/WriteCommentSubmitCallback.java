/*
 * After the comment is submitted, shows the server message as a toast, sets RESULT_OK so the
 * calling screen can tell it succeeded, and closes this screen.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class WriteCommentSubmitCallback extends ApiCallback {
    final WriteCommentActivity activity;

    WriteCommentSubmitCallback(WriteCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);

        // The application context keeps the toast valid after finish closes this activity.
        Toast.makeText(activity.getApplicationContext(), result.mMsg, Toast.LENGTH_SHORT).show();

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
