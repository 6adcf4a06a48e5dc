package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.view.View;

/**
 * Long-click handler that delegates to ImageGroupView.handleImageLongClick.
 */
class ImageLongClickListener implements View.OnLongClickListener{
    final ImageGroupView imageGroupView;

    ImageLongClickListener(ImageGroupView imageGroupView) {
        this.imageGroupView = imageGroupView;
    }

    @Override
    public boolean onLongClick(View v) {
        // The result is ignored; the long click is always consumed
        if(imageGroupView.handleImageLongClick(v)){
        }
        // Returning true stops a normal click from firing after the long press.
        return true;
    }
}
