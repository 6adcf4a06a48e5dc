/*
 * Stores the advert returned by the API in MainActivity.locationHolder. When there is one, it
 * starts AdDownloadService with it under the "extra_advert" key.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.NamedImage;
import com.loopeer.android.apps.gathertogether4android.ui.service.AdDownloadService;

class MainAdvertCallback extends ApiCallback<NamedImage> {
    final MainActivity activity;

    MainAdvertCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<NamedImage> result) {
        super.onResult(result);
        // The field is overwritten even with null, so an empty reply clears any earlier advert.
        activity.locationHolder = result.mData;
        if (activity.locationHolder != null) {
            Intent intent = new Intent(activity, AdDownloadService.class);
            // putExtra accepts this only because NamedImage is Parcelable or Serializable.
            intent.putExtra("extra_advert", activity.locationHolder);
            activity.startService(intent);
        }
    }
}
