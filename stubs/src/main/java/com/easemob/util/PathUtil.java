// Stand-in for the Easemob chat SDK's PathUtil: the folder where chat images are kept.
package com.easemob.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();
    private File imagePath;

    public static PathUtil getInstance() {
        return instance;
    }

    /** Called by HXSDKHelper.onInit: images go under the app's external (else internal) files folder. */
    public void initDirs(Context context) {
        File root = context.getExternalFilesDir(null);
        imagePath = new File(root != null ? root : context.getFilesDir(), "image");
    }

    public File getImagePath() {
        return imagePath;
    }
}
