// Stand-in for the maker's imagegroupview library's ImagePreviewNavigator: previews the photos of an image group.
package com.loopeer.android.librarys.imagegroupview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ImagePreviewNavigator {

    /** The extras, if any, go along to the preview screen. */
    public static void startPreview(Context context, ArrayList<SquareImage> photos, int position,
                                    boolean option, Bundle extras) {
        Intent intent = ImageBrowser.intent(context, photos, Math.max(position, 0));
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }
}
