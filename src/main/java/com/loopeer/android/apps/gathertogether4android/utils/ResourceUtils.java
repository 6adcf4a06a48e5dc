/*
 * Parses the resource URI string built by ResourceUriHelper into a Uri.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.net.Uri;

public class ResourceUtils {

    public static Uri getUriFromResource(int resId) {
        return Uri.parse(ResourceUriHelper.resourceUri(resId));
    }
}
