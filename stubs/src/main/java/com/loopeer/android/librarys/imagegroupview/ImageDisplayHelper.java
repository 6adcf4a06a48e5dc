// Stand-in for the maker's imagegroupview library's ImageDisplayHelper: loads an image url into a Fresco view at a size in dp.
package com.loopeer.android.librarys.imagegroupview;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageDisplayHelper {

    public static void displayImage(SimpleDraweeView view, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            view.setController(null);
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions((int) (width * density), (int) (height * density)))
                        .build())
                .build());
    }
}
