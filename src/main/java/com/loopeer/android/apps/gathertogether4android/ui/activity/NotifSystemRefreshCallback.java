package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

/**
 * Runs after the NotifSystemActivity refresh request. Base handling runs first, then the list
 * reloads and the clear menu item's title is cleared.
 */
class NotifSystemRefreshCallback extends ApiCallback<String> {
    final NotifSystemActivity activity;

    NotifSystemRefreshCallback(NotifSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        super.onResult(result);
        this.activity.getPaginator().refresh();
        this.activity.clearMenuItem.setTitle("");
    }
}
