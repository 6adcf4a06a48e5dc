/*
 * Deferred load that FrescoLoader posts for an unsized view. It reads the size again and loads
 * only if both sides are positive; otherwise it does nothing and is not posted again.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.net.Uri;

import com.facebook.drawee.view.DraweeView;

final class ImageLoadTask implements Runnable {
    final DraweeView view;
    final Uri uri;

    ImageLoadTask(DraweeView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    @Override
    public void run() {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width > 0 && height > 0) {
            FrescoLoader.loadNow(view, uri, width, height);
        }
    }
}
