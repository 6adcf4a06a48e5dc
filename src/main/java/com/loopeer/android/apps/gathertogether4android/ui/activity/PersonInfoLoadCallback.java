package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class PersonInfoLoadCallback extends ApiCallback<UserProfile> {
    final PersonInfoActivity activity;

    PersonInfoLoadCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        super.onResult(result);
        // The profile is stored on the activity before showUserInfo, so the field and the displayed
        // data come from the same object.
        this.activity.userInfo = result.mData;
        this.activity.showUserInfo(this.activity.userInfo);
    }
}
