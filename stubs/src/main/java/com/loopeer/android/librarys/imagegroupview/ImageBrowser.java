// Stand-in for the maker's imagegroupview library's ImageBrowser: opens ImageScaleActivity on a list of images.
package com.loopeer.android.librarys.imagegroupview;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class ImageBrowser {

    /** The flag is accepted as callers pass it; this stand-in shows every image the same way. */
    public static void open(Context context, ArrayList<SquareImage> images, int position, boolean option) {
        context.startActivity(intent(context, images, position));
    }

    static Intent intent(Context context, ArrayList<SquareImage> images, int position) {
        ArrayList<String> uris = new ArrayList<>();
        for (SquareImage image : images) {
            uris.add(image.getUri());
        }
        return new Intent(context, ImageScaleActivity.class)
                .putStringArrayListExtra(ImageScaleActivity.EXTRA_IMAGES, uris)
                .putExtra(ImageScaleActivity.EXTRA_POSITION, position);
    }
}
