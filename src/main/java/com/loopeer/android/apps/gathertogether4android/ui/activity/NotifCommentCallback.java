/*
 * On a reply, empties adapter2 of NotifCommentActivity and sets the title of clearMenuItem to an
 * empty string, so the item shows no text.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class NotifCommentCallback extends ApiCallback<String> {
    final NotifCommentActivity activity;

    NotifCommentCallback(NotifCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        super.onResult(result);
        activity.adapter2.clearItems();
        // clearMenuItem is used directly, so it must already be set when the reply arrives.
        activity.clearMenuItem.setTitle("");
    }
}
