/*
 * Saves the upload token from the API reply into preferences through PrefsUtils. When the reply
 * has no data, the stored token is left unchanged.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.UploadToken;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

class MainUploadTokenCallback extends ApiCallback<UploadToken> {
    final MainActivity activity;

    MainUploadTokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UploadToken> result) {
        super.onResult(result);
        if (result.mData != null) {
            // No isFinishing check is made here, so the token is saved even while MainActivity is
            // closing.
            PrefsUtils.setQiniuToken(activity, result.mData.upToken);
        }
    }
}
