// Stand-in for the Umeng social SDK's platform list: the platforms the app signs in and shares with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE;

    /** The platform whose toString() is the given text, or null. */
    public static SHARE_MEDIA convertToEmun(String text) {
        for (SHARE_MEDIA media : values()) {
            if (media.toString().equals(text)) {
                return media;
            }
        }
        return null;
    }
}
