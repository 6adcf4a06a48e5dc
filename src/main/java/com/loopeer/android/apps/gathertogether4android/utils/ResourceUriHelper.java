package com.loopeer.android.apps.gathertogether4android.utils;

import com.facebook.common.util.UriUtil;

/**
 * Addresses a drawable or mipmap of the app as a Fresco resource URI, e.g. "res:///2130837504".
 */
public class ResourceUriHelper {

    public static String resourceUri(int resId) {
        return UriUtil.LOCAL_RESOURCE_SCHEME + ":///" + resId;
    }
}
