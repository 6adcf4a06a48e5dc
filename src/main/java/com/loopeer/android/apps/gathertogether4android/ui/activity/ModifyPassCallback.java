/*
 * When a password change reply arrives, shows a short toast on the application context and then
 * closes ModifyPassActivity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.widget.Toast;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class ModifyPassCallback extends ApiCallback<UserProfile> {
    final ModifyPassActivity activity;

    ModifyPassCallback(ModifyPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        super.onResult(result);
        // Using the application context keeps the toast apart from the activity, which finishes on
        // the very next line.
        Toast.makeText(activity.getApplicationContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
