/*
 * Loads images into DraweeViews, decoded at the view's own size. If the view has no size yet, the
 * load is posted as an ImageLoadTask, so it runs after the view's pending work and reads the size
 * at that point.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoLoader {

    public static void load(DraweeView draweeView, Uri uri) {
        loadResized(draweeView, uri, draweeView.getWidth(), draweeView.getHeight());
    }

    public static void loadByString(DraweeView draweeView, String uri) {
        // A string that does not parse gives null, which clears the view.
        load(draweeView, UriUtil.parseUriOrNull(uri));
    }

    public static void loadResized(DraweeView draweeView, Uri uri, int displayWidth, int displayHeight) {
        if (uri == null) {
            // Clearing the controller removes any earlier image from the view.
            draweeView.setController(null);
            return;
        }
        // Both sides must be positive; a zero width or height means the view is not laid out yet.
        if (displayWidth > 0 && displayHeight > 0) {
            loadNow(draweeView, uri, displayWidth, displayHeight);
        } else {
            draweeView.post(new ImageLoadTask(draweeView, uri));
        }
    }

    static void loadNow(DraweeView draweeView, Uri uri, int displayWidth, int displayHeight) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(displayWidth, displayHeight))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(imageRequest)
                .build();
        draweeView.setController(controller);
    }
}
