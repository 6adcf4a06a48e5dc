/*
 * Chains ImageUploader's uploads. When one upload finishes, its key is removed from the shared map
 * and uploadNext starts the next entry, or reports completion once the map is empty.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.HashMap;

import org.json.JSONObject;

class UploadResultListener implements UpCompletionHandler {

    final ImageUploader outer;

    final HashMap map;

    UploadResultListener(ImageUploader outer, HashMap map) {
        this.outer = outer;
        this.map = map;
    }

    @Override
    public void complete(String key, ResponseInfo status, JSONObject response) {
        map.remove(key);
        outer.uploadNext(map);
    }

}
