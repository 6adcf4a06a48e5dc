// Stand-in for the Umeng social SDK's shared image: accepted and ignored, as the stand-in share service sends nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
