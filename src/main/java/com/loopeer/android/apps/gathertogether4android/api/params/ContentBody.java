/*
 * Request body with text and an optional image; only a non-empty content passes checkValid.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

public class ContentBody extends BaseRequestBody {
    public String content;
    public String image;

    @Override
    protected boolean checkValid() {
        return !TextUtils.isEmpty(content);
    }
}
