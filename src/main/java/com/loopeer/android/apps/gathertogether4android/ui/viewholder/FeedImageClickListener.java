/*
 * Opens the image browser when a page of a feed's looping gallery is clicked. It starts at that
 * page's position within the holder's current list of browser images.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import com.loopeer.android.librarys.imagegroupview.ImageBrowser;

class FeedImageClickListener implements View.OnClickListener {
    final FeedImageLoopAdapter adapter;
    final View view;
    final int position;

    FeedImageClickListener(FeedImageLoopAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View clickedView) {
        ImageBrowser.open(this.view.getContext(), this.adapter.holder.images, this.position, false);
    }
}
