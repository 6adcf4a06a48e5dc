/*
 * Routes a tap on one thumbnail of an ImageGroupView. A tap on the counter view goes to
 * statCounterView; any other tap goes to the group's image-click listener if one is set, or else
 * opens ImagePreviewNavigator's preview. Each instance holds the group and the position it was
 * made for.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.view.View;

import com.loopeer.android.librarys.imagegroupview.ImagePreviewNavigator;
import com.loopeer.android.librarys.imagegroupview.SquareImageView;

class ImageClickListener implements View.OnClickListener {
    final ImageGroupView imageGroupView;
    final int position;

    ImageClickListener(ImageGroupView imageGroupView, int position) {
        this.imageGroupView = imageGroupView;
        this.position = position;
    }

    @Override public void onClick(View v) {
        // Attach this listener only to SquareImageView instances, since any other view makes this
        // cast throw ClassCastException.
        SquareImageView imageView = (SquareImageView) v;
        if (imageGroupView.isCounterView(imageView)) {
            imageGroupView.statCounterView(imageGroupView.imagePositions.size() - 1);
        } else {
            if (imageGroupView.onImageClickListener != null) {
                imageGroupView.onImageClickListener.onImageClick(imageView.getSquareImage(), imageGroupView.getSquarePhotos(), imageGroupView.getInternetUrls());
            } else {
                // indexOf turns this listener's stored position into its index within
                // imagePositions, and the preview starts at that index.
                ImagePreviewNavigator.startPreview(imageGroupView.getContext(), imageGroupView.getSquarePhotos(), imageGroupView.imagePositions.indexOf(position),
                        imageGroupView.previewOption, imageGroupView.previewExtra);
            }
        }
    }
}
